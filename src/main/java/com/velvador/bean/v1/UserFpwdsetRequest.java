/*
 * Password-reset request with new password, phone, SMS code id and code; like UserLoginRequest, it
 * extends BaseRequest rather than BaseUserRequest.
 */
package com.velvador.bean.v1;

/**
 * 重新设置密码请求数据Bean
 */

public class UserFpwdsetRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * 登陆密码
	 */
	public String dlmm;

	/**
	 * 手机号码
	 */
	public String tel;

	/**
	 * 短信验证码id
	 */
	public String dxyzmid;

	/**
	 * 验证码
	 */
	public String yzm;

	public String getDlmm() {
		return dlmm;
	}

	/**
	 * Pairs with the dxyzmid returned by UserFpwdResponse or UserGetyzmResponse.
	 */
	public String getDxyzmid() {
		return dxyzmid;
	}

	public String getTel() {
		return tel;
	}

	public String getYzm() {
		return yzm;
	}

	public void setDlmm(String dlmm) {
		this.dlmm = dlmm;
	}

	public void setDxyzmid(String dxyzmid) {
		this.dxyzmid = dxyzmid;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

}
