/*
 * Localmap setting request adding one String, wzsq, to BaseUserRequest.
 */
package com.velvador.bean.v1;

/**
 * Set Localmap请求数据Bean
 */

public class SetLocalmapRequest extends BaseUserRequest {

	private static final long serialVersionUID = 1L;
	
	public String wzsq;

	public String getWzsq() {
		return wzsq;
	}

	public void setWzsq(String wzsq) {
		this.wzsq = wzsq;
	}
}
