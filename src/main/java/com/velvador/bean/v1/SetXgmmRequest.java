/*
 * SetXgmm request with two String fields, xmm and ymm, added to BaseUserRequest; neither is
 * checked here.
 */
package com.velvador.bean.v1;

/**
 * SetXgmm请求数据Bean
 */

public class SetXgmmRequest extends BaseUserRequest {

	private static final long serialVersionUID = 1L;

	public String xmm;
	
	public String ymm;
	
	public String getXmm() {
		return xmm;
	}

	public String getYmm() {
		return ymm;
	}

	public void setXmm(String xmm) {
		this.xmm = xmm;
	}

	public void setYmm(String ymm) {
		this.ymm = ymm;
	}

}
