/*
 * Forgot-password result holding dxyzmid, the SMS code id that UserFpwdsetRequest carries in a
 * field of the same name.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * 忘记密码操作成功后返回的Bean
 */

public class UserFpwdResponse extends EntityBase {

	private static final long serialVersionUID = 1L;

	/**
	 * 短信验证码id
	 */
	public String dxyzmid;

	public String getDxyzmid() {
		return dxyzmid;
	}

	public void setDxyzmid(String dxyzmid) {
		this.dxyzmid = dxyzmid;
	}

}
