/*
 * SMS code result: dxyzmid identifies the code that was sent, and xyh, a String, names the next
 * step.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * User getyzm 获取短信验证码操作成功后返回的Bean
 */

public class UserGetyzmResponse extends EntityBase {

	private static final long serialVersionUID = 1L;

	/**
	 * 短信验证码id（验证短信验证码时使用）
	 */
	public String dxyzmid;

	/**
	 * 下一环节 0-忘记密码1-注册
	 */
	public String xyh;

	public String getDxyzmid() {
		return dxyzmid;
	}

	/**
	 * xyh arrives as text, "0" or "1" per its note, so compare it with equals.
	 */
	public String getXyh() {
		return xyh;
	}

	public void setDxyzmid(String dxyzmid) {
		this.dxyzmid = dxyzmid;
	}

	public void setXyh(String xyh) {
		this.xyh = xyh;
	}

}
