/*
 * Wyinfo request naming one user by yhbm, added on top of what BaseUserRequest defines.
 */
package com.velvador.bean.v1;

/**
 * 获取范围Wyinfo请求数据Bean
 */

public class FxWyinfoRequest extends BaseUserRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * 用户编码
	 */
	public String yhbm;

	public String getYhbm() {
		return yhbm;
	}

	public void setYhbm(String yhbm) {
		this.yhbm = yhbm;
	}

}
