/*
 * Login request adding phone tel and password dlmm to BaseRequest's ticket field; both are plain
 * Strings with no checks here.
 */
package com.velvador.bean.v1;

/**
 * User_Login 登录名片实体请求数据Bean
 */

public class UserLoginRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * 登陆密码
	 */
	public String dlmm;

	/**
	 * 手机号码
	 */
	public String tel;

	public String getDlmm() {
		return dlmm;
	}

	public String getTel() {
		return tel;
	}

	public void setDlmm(String dlmm) {
		this.dlmm = dlmm;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
