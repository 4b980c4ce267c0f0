/*
 * Delete request for one message, identified by messid, extending BaseUserRequest.
 */
package com.velvador.bean.v1;

/**
 * MessDel请求数据Bean
 */

public class MessDelRequest extends BaseUserRequest {

	private static final long serialVersionUID = 1L;
	/**
	 * 消息编号
	 */
	public String messid;

	public String getMessid() {
		return messid;
	}

	public void setMessid(String messid) {
		this.messid = messid;
	}

}
