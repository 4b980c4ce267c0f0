package com.velvador.bean.v1;

/**
 * 获取附近Wifi宽带热点请求数据Bean
 */

public class GetAroundWifiRequest extends BaseUserRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * 当前纬度
	 */
	public String lat;

	/**
	 * 当前经度
	 */
	public String lon;

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}

	/**
	 * Coordinates are plain strings, sent in whatever format the caller passes.
	 */
	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

}
