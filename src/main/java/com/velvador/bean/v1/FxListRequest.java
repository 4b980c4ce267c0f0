/*
 * Adds no fields, so its content is whatever BaseUserPageRequest defines.
 */
package com.velvador.bean.v1;

/**
 * Fx列表请求数据Bean
 */

public class FxListRequest extends BaseUserPageRequest {

	private static final long serialVersionUID = 1L;

}
