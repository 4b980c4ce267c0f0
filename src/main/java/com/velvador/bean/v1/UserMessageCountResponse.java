/*
 * Message-count result holding xxts as an int, which reads 0 when it was never set.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * 消息条数统计操作成功后返回的Bean
 */

public class UserMessageCountResponse extends EntityBase {

	private static final long serialVersionUID = 1L;

	/** 消息提示条数 */
	public int xxts;

	public int getXxts() {
		return xxts;
	}

	public void setXxts(int xxts) {
		this.xxts = xxts;
	}

}
