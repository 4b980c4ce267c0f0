/*
 * Adds no fields; its content is whatever BaseUserRequest defines.
 */
package com.velvador.bean.v1;

/**
 * Hd列表请求数据Bean
 */

public class HdListRequest extends BaseUserRequest {

	private static final long serialVersionUID = 1L;

}
