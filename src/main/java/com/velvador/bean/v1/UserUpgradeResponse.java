/*
 * Wraps the single string txnr of an upgrade reply, readable through the public field or its
 * getter and null until set.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * 会员升级应答报文
 */
public class UserUpgradeResponse extends EntityBase{
	
	private static final long serialVersionUID = 1L;
	
	public String txnr;

	public String getTxnr() {
		return txnr;
	}

	public void setTxnr(String txnr) {
		this.txnr = txnr;
	}

}
