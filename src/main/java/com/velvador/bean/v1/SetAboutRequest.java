/*
 * Adds no fields; its content is whatever BaseUserRequest defines.
 */
package com.velvador.bean.v1;

/**
 * Set about 关于请求数据Bean
 */

public class SetAboutRequest extends BaseUserRequest {

	private static final long serialVersionUID = 1L;

}
