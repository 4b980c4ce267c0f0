/*
 * Carries hdtsbz as a String while Result.hdtsbz is an int, so compare against "1" here but
 * against 1 there.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * 获取展开新内容加载数据返回的Bean
 */

public class HdtsbzResponse extends EntityBase {

	private static final long serialVersionUID = 1L;
	/**
	 * 1代表主页数据全部加载完毕，没有更多数据
	 */
	public String hdtsbz;

	public String getHdtsbz() {
		return hdtsbz;
	}

	public void setHdtsbz(String hdtsbz) {
		this.hdtsbz = hdtsbz;
	}

}
