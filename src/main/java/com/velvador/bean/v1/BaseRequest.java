/*
 * Request base holding the login ticket in a public field that also has accessors, for subclasses
 * to extend with their own parameters.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * 请求基类，携带登陆凭证
 */

public class BaseRequest extends EntityBase {
	
	/**
	 * Its value equals the name of the ticket field below; USERID_KEY has no matching field in
	 * this class.
	 */
	public static final String TICKETID_KEY = "ticket";
	public static final String USERID_KEY = "userid";

	private static final long serialVersionUID = 1L;

	/**
	 * 登陆凭证
	 */
	public String ticket;

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}
}
