package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * 设置——系统更新请求数据Bean
 */

public class SetVersionRequest extends EntityBase {

	/**
	 * Extends EntityBase, not BaseUserRequest, so this request carries no user id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 当前版本名
	 */
	public String version;

	/**
	 * 客户端类型，如 android
	 */
	public String type;

	public String getType() {
		return type;
	}

	public String getVersion() {
		return version;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
