package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * User getyzm 获取短信验证码（注册）请求数据Bean
 */

public class UserGetyzmRequest extends EntityBase {

	/**
	 * Like UserFpwdRequest, it holds only the phone number and no user id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 手机号码
	 */
	public String tel;

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

}
