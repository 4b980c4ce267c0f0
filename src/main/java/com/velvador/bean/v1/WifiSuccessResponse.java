/*
 * Carries the single string fxid of a Wi-Fi success reply, readable as the public field or through
 * its getter, and null until set.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * Wifi认证成功应答报文
 */
public class WifiSuccessResponse extends EntityBase {

	private static final long serialVersionUID = 1L;
	
	public String fxid;

	public String getFxid() {
		return fxid;
	}

	public void setFxid(String fxid) {
		this.fxid = fxid;
	}
	
}
