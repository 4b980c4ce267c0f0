/*
 * One row of the Fx list: browse time, nickname, a reserved type, sex code, user code and avatar,
 * all held as plain Strings.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * Fx列表加载成功后返回的Bean
 */

public class FxListResponse extends EntityBase {

	private static final long serialVersionUID = 1L;

	/**
	 *  最新浏览时间
	 */
	public String ljsj;
	/**
	 *  用户昵称
	 */
	public String nc;
	/**
	 *  保留
	 */
	public String type;
	/**
	 *  性别, 默认-1位置 0 男 1 女
	 */
	public String xb;
	/**
	 *  用户编码
	 */
	public String yhbm;
	/**
	 *  用户头像
	 */
	public String yhtx;

	/**
	 * The browse time is kept as a raw String; no parsing or format check happens here.
	 */
	public String getLjsj() {
		return ljsj;
	}

	public String getNc() {
		return nc;
	}

	public String getType() {
		return type;
	}

	/**
	 * xb is a String, so the -1/0/1 codes in its note arrive as text such as "0", not as numbers;
	 * compare them with equals, not ==.
	 */
	public String getXb() {
		return xb;
	}

	public String getYhbm() {
		return yhbm;
	}

	public String getYhtx() {
		return yhtx;
	}

	public void setLjsj(String ljsj) {
		this.ljsj = ljsj;
	}

	public void setNc(String nc) {
		this.nc = nc;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public void setYhbm(String yhbm) {
		this.yhbm = yhbm;
	}

	public void setYhtx(String yhtx) {
		this.yhtx = yhtx;
	}

}
