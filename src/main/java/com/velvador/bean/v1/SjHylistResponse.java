/*
 * One SjHylist row of six Strings: nc, newnum, sj, tx, wfaddr and wyid.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * SjHylist列表加载成功后返回的Bean
 */

public class SjHylistResponse extends EntityBase {

	private static final long serialVersionUID = 1L;
	public String nc;
	public String newnum;
	public String sj;
	/**
	 * 头像
	 */
	public String tx;
	public String wfaddr;
	public String wyid;

	public String getNc() {
		return nc;
	}

	/**
	 * newnum is a String even when it holds a count; Integer.parseInt throws NumberFormatException
	 * on empty or null input, so check it before converting.
	 */
	public String getNewnum() {
		return newnum;
	}

	public String getSj() {
		return sj;
	}

	public String getTx() {
		return tx;
	}

	public String getWfaddr() {
		return wfaddr;
	}

	public String getWyid() {
		return wyid;
	}

	public void setNc(String nc) {
		this.nc = nc;
	}

	public void setNewnum(String newnum) {
		this.newnum = newnum;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}

	public void setTx(String tx) {
		this.tx = tx;
	}

	public void setWfaddr(String wfaddr) {
		this.wfaddr = wfaddr;
	}

	public void setWyid(String wyid) {
		this.wyid = wyid;
	}

}
