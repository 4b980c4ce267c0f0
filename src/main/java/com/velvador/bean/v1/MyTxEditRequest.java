/*
 * Adds no fields; its content is whatever BaseUserRequest defines.
 */
package com.velvador.bean.v1;

/**
 * My Tx EditRequest请求数据Bean
 */

public class MyTxEditRequest extends BaseUserRequest {

	private static final long serialVersionUID = 1L;

}
