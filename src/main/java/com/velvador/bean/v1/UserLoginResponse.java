/*
 * Login result: the user's profile fields plus ticket and userid, all as Strings, with no field
 * notes.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * User_Login 登录名片实体操作成功后返回的Bean
 */

public class UserLoginResponse extends EntityBase {
	private static final long serialVersionUID = 1L;

	public String bq;
	public String dq;
	public String nc;
	public String tel;
	public String ticket;
	public String tx;
	public String type;
	public String userid;
	public String xb;

	public String getBq() {
		return bq;
	}

	public String getDq() {
		return dq;
	}

	public String getNc() {
		return nc;
	}

	public String getTel() {
		return tel;
	}

	/**
	 * Same type and name as BaseRequest.ticket, the field that request beans use for the login
	 * credential.
	 */
	public String getTicket() {
		return ticket;
	}

	public String getTx() {
		return tx;
	}

	public String getType() {
		return type;
	}

	/**
	 * userid matches the text of BaseRequest.USERID_KEY, whose value is "userid".
	 */
	public String getUserid() {
		return userid;
	}

	/**
	 * xb stays a String here, unlike int codes in other beans such as MessYjRequest.yj.
	 */
	public String getXb() {
		return xb;
	}

	public void setBq(String bq) {
		this.bq = bq;
	}

	public void setDq(String dq) {
		this.dq = dq;
	}

	public void setNc(String nc) {
		this.nc = nc;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public void setTx(String tx) {
		this.tx = tx;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

}
