/*
 * Hd edit request: label, color code, body text, the entry id and a local java.io.File image,
 * added to BaseUserRequest.
 */
package com.velvador.bean.v1;

import java.io.File;

/**
 * Hd EditRequest请求数据Bean
 */

public class HdEditRequest extends BaseUserRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * 标签
	 */
	public String bq;
	/**
	 * 0：无色（默认色） 1：红色  2：橘色  3：黄色  4：绿色  5：蓝色  6：紫色 9：其他多彩颜色
	 */
	public String color;
	/**
	 * 活动图片
	 */
	public File files;
	/**
	 * 活动id
	 */
	public String hdid;
	/**
	 * 正文
	 */
	public String nr;

	public String getBq() {
		return bq;
	}

	/**
	 * color is a String, so the codes in the field note travel as text from "0" to "9"; 7 and 8
	 * are not listed there.
	 */
	public String getColor() {
		return color;
	}

	/**
	 * A File is only a path; nothing here checks that it exists or reads its content.
	 */
	public File getFiles() {
		return files;
	}

	public String getHdid() {
		return hdid;
	}

	public String getNr() {
		return nr;
	}

	public void setBq(String bq) {
		this.bq = bq;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setFiles(File files) {
		this.files = files;
	}

	public void setHdid(String hdid) {
		this.hdid = hdid;
	}

	public void setNr(String nr) {
		this.nr = nr;
	}

}
