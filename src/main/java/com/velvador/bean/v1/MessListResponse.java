/*
 * One message row: id, creation time, mtx, muserid, nickname, text and the response state yj, all
 * as Strings.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * 消息列表加载成功后返回的Bean
 */

public class MessListResponse extends EntityBase {

	private static final long serialVersionUID = 1L;
	/**
	 * 创建时间
	 */
	public String cssj;
	/**
	 * 消息编号
	 */
	public String messid;
	public String mtx;
	/**
	 * 聚合消息编码
	 */
	public String muserid;
	/**
	 * 昵称
	 */
	public String nc;
	/**
	 * 消息内容
	 */
	public String nr;
	/**
	 * 是否同意 0 未响应 1 同意 2 拒绝
	 */
	public String yj;

	public String getCssj() {
		return cssj;
	}

	public String getMessid() {
		return messid;
	}

	public String getMtx() {
		return mtx;
	}

	/**
	 * MessYjRequest has fields of the same names, messid and muserid, holding the same kind of
	 * values.
	 */
	public String getMuserid() {
		return muserid;
	}

	public String getNc() {
		return nc;
	}

	public String getNr() {
		return nr;
	}

	/**
	 * Here yj is a String ("0", "1" or "2"), while MessYjRequest holds it as an int matching
	 * YJ_DEFAULT, YJ_AGREE and YJ_REFUSE; Integer.parseInt bridges the two.
	 */
	public String getYj() {
		return yj;
	}

	public void setCssj(String cssj) {
		this.cssj = cssj;
	}

	public void setMessid(String messid) {
		this.messid = messid;
	}

	public void setMtx(String mtx) {
		this.mtx = mtx;
	}

	public void setMuserid(String muserid) {
		this.muserid = muserid;
	}

	public void setNc(String nc) {
		this.nc = nc;
	}

	public void setNr(String nr) {
		this.nr = nr;
	}

	public void setYj(String yj) {
		this.yj = yj;
	}

}
