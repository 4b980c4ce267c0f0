/*
 * Jhmpsq request that adds message text nr and the target user code yhbm to what BaseUserRequest
 * defines; neither value is checked here.
 */
package com.velvador.bean.v1;

/**
 * 获取范围Jhmpsq请求数据Bean
 */

public class FxJhmpsqRequest extends BaseUserRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * 消息内容：范围交换
	 */
	public String nr;
	/**
	 * 被交换的用户编码
	 */
	public String yhbm;

	public String getNr() {
		return nr;
	}

	public String getYhbm() {
		return yhbm;
	}

	public void setNr(String nr) {
		this.nr = nr;
	}

	public void setYhbm(String yhbm) {
		this.yhbm = yhbm;
	}

}
