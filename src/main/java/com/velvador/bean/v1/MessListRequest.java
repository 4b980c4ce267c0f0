/*
 * Adds no fields, so its content is whatever BaseUserPageRequest defines.
 */
package com.velvador.bean.v1;

/**
 * 消息列表请求数据Bean
 */

public class MessListRequest extends BaseUserPageRequest {

	private static final long serialVersionUID = 1L;

}
