/*
 * Update info: change log, new version number xbbh and download address xzdz, all plain Strings.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * 设置——系统更新操作成功后返回的Bean
 */

public class SetVersionResponse extends EntityBase {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 更新日志
	 */
	public String content;
	/**
	 * 新版本号
	 */
	public String xbbh;
	/**
	 * 下载地址
	 */
	public String xzdz;
	
	public String getContent() {
		return content;
	}
	/**
	 * xbbh is text; comparing versions needs parsing, since String order puts "10" before "9".
	 */
	public String getXbbh() {
		return xbbh;
	}
	public String getXzdz() {
		return xzdz;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setXbbh(String xbbh) {
		this.xbbh = xbbh;
	}
	public void setXzdz(String xzdz) {
		this.xzdz = xzdz;
	}
}
