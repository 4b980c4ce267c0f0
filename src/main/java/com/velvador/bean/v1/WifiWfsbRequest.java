/*
 * Adds a Wi-Fi name and its MAC string to the shared user request fields for the recognition call;
 * either stays null unless set.
 */
package com.velvador.bean.v1;

/**
 * Wifi智能识别报文
 */
public class WifiWfsbRequest extends BaseUserRequest {

	private static final long serialVersionUID = 1L;

	public String wfmac;
	public String wifi;

	public String getWfmac() {
		return wfmac;
	}

	public String getWifi() {
		return wifi;
	}

	public void setWfmac(String wfmac) {
		this.wfmac = wfmac;
	}

	public void setWifi(String wifi) {
		this.wifi = wifi;
	}

}
