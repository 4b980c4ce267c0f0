/*
 * Data holder with public fields and plain getters and setters. BIAOTI, NEIRONG, SHIJIAN, USERID
 * and XIAOXI_ID are strings that stay null until set. BIAOZHI, LEIXING and ORDER_BY are ints that
 * start at 0, so an unset number cannot be told apart from a real 0.
 */
package com.velvador.bean;

import com.zalvilor.base.EntityBase;

public class MessageRes extends EntityBase {
	private static final long serialVersionUID = 1L;
	public String BIAOTI;
	public int BIAOZHI;
	public int LEIXING;
	public String NEIRONG;
	public int ORDER_BY;
	public String SHIJIAN;
	public String USERID;
	public String XIAOXI_ID;
	public String getBIAOTI() {
		return BIAOTI;
	}
	public int getBIAOZHI() {
		return BIAOZHI;
	}
	public int getLEIXING() {
		return LEIXING;
	}
	public String getNEIRONG() {
		return NEIRONG;
	}
	public int getORDER_BY() {
		return ORDER_BY;
	}
	public String getSHIJIAN() {
		return SHIJIAN;
	}
	public String getUSERID() {
		return USERID;
	}
	public String getXIAOXI_ID() {
		return XIAOXI_ID;
	}
	public void setBIAOTI(String bIAOTI) {
		BIAOTI = bIAOTI;
	}
	public void setBIAOZHI(int bIAOZHI) {
		BIAOZHI = bIAOZHI;
	}
	public void setLEIXING(int lEIXING) {
		LEIXING = lEIXING;
	}
	public void setNEIRONG(String nEIRONG) {
		NEIRONG = nEIRONG;
	}
	public void setORDER_BY(int oRDER_BY) {
		ORDER_BY = oRDER_BY;
	}
	public void setSHIJIAN(String sHIJIAN) {
		SHIJIAN = sHIJIAN;
	}
	public void setUSERID(String uSERID) {
		USERID = uSERID;
	}
	public void setXIAOXI_ID(String xIAOXI_ID) {
		XIAOXI_ID = xIAOXI_ID;
	}

}
