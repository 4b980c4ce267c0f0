/*
 * Delete request for one Hd entry, identified by hdid, extending BaseUserRequest.
 */
package com.velvador.bean.v1;

/**
 * Hd DelRequest请求数据Bean
 */

public class HdDelRequest extends BaseUserRequest {

	private static final long serialVersionUID = 1L;

	public String hdid;

	public String getHdid() {
		return hdid;
	}

	public void setHdid(String hdid) {
		this.hdid = hdid;
	}

}
