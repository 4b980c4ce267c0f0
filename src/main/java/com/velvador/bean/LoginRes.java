/*
 * Data holder for a login result, with public fields and matching getters and setters that copy
 * values without checks. String fields are null and ORDER_BY and STATUS are 0 until set, so an
 * absent number reads the same as 0. TICKETID and ZHIYUANZHE_ID match the ticketid and
 * zhiyuanzheid fields of LoginInfo apart from case, but nothing here copies between the two.
 */
package com.velvador.bean;

import com.zalvilor.base.EntityBase;

public class LoginRes extends EntityBase {
	private static final long serialVersionUID = 1L;
	public String ADDRESS;
	public String CREATETIME;
	public String FWNX;
	public String GYZZFULLNAME;
	public String GYZZID;
	public String GYZZNAME;
	public String IDCARD;
	public String IMGURL;
	public String NAME;
	public int ORDER_BY;
	public String RZ_FLAG;
	public String SEX;
	/**
	 * An int, unlike RZ_FLAG, so a value that arrives as text has to be converted before it is
	 * passed to setSTATUS.
	 */
	public int STATUS;
	public String TEL;
	public String TICKETID;
	public String ZHIYUANZHE_ID;
	public String getADDRESS() {
		return ADDRESS;
	}
	public String getCREATETIME() {
		return CREATETIME;
	}
	public String getFWNX() {
		return FWNX;
	}
	public String getGYZZFULLNAME() {
		return GYZZFULLNAME;
	}
	public String getGYZZID() {
		return GYZZID;
	}
	public String getGYZZNAME() {
		return GYZZNAME;
	}
	public String getIDCARD() {
		return IDCARD;
	}
	public String getIMGURL() {
		return IMGURL;
	}
	public String getNAME() {
		return NAME;
	}
	public int getORDER_BY() {
		return ORDER_BY;
	}
	public String getRZ_FLAG() {
		return RZ_FLAG;
	}
	public String getSEX() {
		return SEX;
	}
	public int getSTATUS() {
		return STATUS;
	}
	public String getTEL() {
		return TEL;
	}
	public String getTICKETID() {
		return TICKETID;
	}
	public String getZHIYUANZHE_ID() {
		return ZHIYUANZHE_ID;
	}
	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}
	public void setCREATETIME(String cREATETIME) {
		CREATETIME = cREATETIME;
	}
	public void setFWNX(String fWNX) {
		FWNX = fWNX;
	}
	public void setGYZZFULLNAME(String gYZZFULLNAME) {
		GYZZFULLNAME = gYZZFULLNAME;
	}
	public void setGYZZID(String gYZZID) {
		GYZZID = gYZZID;
	}
	public void setGYZZNAME(String gYZZNAME) {
		GYZZNAME = gYZZNAME;
	}
	public void setIDCARD(String iDCARD) {
		IDCARD = iDCARD;
	}
	public void setIMGURL(String iMGURL) {
		IMGURL = iMGURL;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public void setORDER_BY(int oRDER_BY) {
		ORDER_BY = oRDER_BY;
	}
	public void setRZ_FLAG(String rZ_FLAG) {
		RZ_FLAG = rZ_FLAG;
	}
	public void setSEX(String sEX) {
		SEX = sEX;
	}
	public void setSTATUS(int sTATUS) {
		STATUS = sTATUS;
	}
	public void setTEL(String tEL) {
		TEL = tEL;
	}
	public void setTICKETID(String tICKETID) {
		TICKETID = tICKETID;
	}
	public void setZHIYUANZHE_ID(String zHIYUANZHE_ID) {
		ZHIYUANZHE_ID = zHIYUANZHE_ID;
	}

}
