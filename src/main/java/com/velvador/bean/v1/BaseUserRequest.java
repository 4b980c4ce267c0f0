package com.velvador.bean.v1;

/**
 * 用户请求基类，携带登陆凭证和用户id（ApiClient 用当前登陆的值填入）
 */

public class BaseUserRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * 用户id
	 */
	public String userid;

	/**
	 * Null until set through the public field or the setter.
	 */
	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
