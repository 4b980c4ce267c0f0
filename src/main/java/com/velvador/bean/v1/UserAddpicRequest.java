/*
 * Add-picture request carrying one String, tx, on top of BaseUserRequest.
 */
package com.velvador.bean.v1;

/**
 * User addpic 添加名片照片请求数据Bean
 */

public class UserAddpicRequest extends BaseUserRequest {

	private static final long serialVersionUID = 1L;

	public String tx;

	public String getTx() {
		return tx;
	}

	public void setTx(String tx) {
		this.tx = tx;
	}
}
