/*
 * MyGgxx request with int selectors lb and type plus text nr, added to BaseUserRequest.
 */
package com.velvador.bean.v1;

/**
 * MyGgxx请求数据Bean
 */

public class MyGgxxRequest extends BaseUserRequest {

	private static final long serialVersionUID = 1L;
	/**
	 * 0-找媒体 1-找企业
	 */
	public int lb;
	/**
	 * 请求获取的聚合内容
	 */
	public String nr;
	/**
	 * 0-关注
	 */
	public int type;

	/**
	 * Both int selectors start at 0, the first option listed in each field's note, so an unset
	 * request selects those options.
	 */
	public int getLb() {
		return lb;
	}

	public String getNr() {
		return nr;
	}

	public int getType() {
		return type;
	}

	public void setLb(int lb) {
		this.lb = lb;
	}

	public void setNr(String nr) {
		this.nr = nr;
	}

	public void setType(int type) {
		this.type = type;
	}

}
