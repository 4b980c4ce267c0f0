/*
 * One Hd entry in a list: id, label, color, text and two image URLs, a display one and the
 * original. It holds the same six fields as FxWyinfoResponse.HdListItem, and a change to one class
 * is not reflected in the other.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * Hd列表加载成功后返回的Bean
 */

public class HdListResponse extends EntityBase {

	private static final long serialVersionUID = 1L;
	/**
	 * 原始图片地址
	 */
	public String bigtburl;
	/**
	 * 标签
	 */
	public String bq;
	/**
	 * 颜色
	 */
	public String color;
	/**
	 * 活动标号
	 */
	public String hdid;
	/**
	 * 广播内容
	 */
	public String nr;
	/**
	 * 图片地址
	 */
	public String tburl;

	public String getBigtburl() {
		return bigtburl;
	}

	public String getBq() {
		return bq;
	}

	/**
	 * Color stays a String code, as described in HdEditRequest's color note.
	 */
	public String getColor() {
		return color;
	}

	public String getHdid() {
		return hdid;
	}

	public String getNr() {
		return nr;
	}

	public String getTburl() {
		return tburl;
	}

	public void setBigtburl(String bigtburl) {
		this.bigtburl = bigtburl;
	}

	public void setBq(String bq) {
		this.bq = bq;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setHdid(String hdid) {
		this.hdid = hdid;
	}

	public void setNr(String nr) {
		this.nr = nr;
	}

	public void setTburl(String tburl) {
		this.tburl = tburl;
	}

}
