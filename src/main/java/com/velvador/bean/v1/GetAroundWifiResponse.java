/*
 * One nearby Wi-Fi hotspot: its name plus latitude and longitude, the coordinates kept as Strings.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * 获取附近Wifi宽带热点网络请求成功后返回的Bean
 */

public class GetAroundWifiResponse extends EntityBase {

	private static final long serialVersionUID = 1L;

	/**
	 * 宽带热点名称
	 */
	public String apname;
	/**
	 * 宽带热点纬度
	 */
	public String lat;
	/**
	 * 宽带热点经度
	 */
	public String lon;

	public String getApname() {
		return apname;
	}

	/**
	 * Coordinates stay text; Double.parseDouble is needed before any distance math, and it throws
	 * on empty or malformed values.
	 */
	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}

	public void setApname(String apname) {
		this.apname = apname;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

}
