/*
 * Data holder with seven public String fields, each also reachable through a getter and setter,
 * all null until set.
 */
package com.velvador.bean;

import com.zalvilor.base.EntityBase;

public class GetGYZZRes extends EntityBase {

	private static final long serialVersionUID = 1L;

	public String BIANMA;
	public String F_BM;
	public String GONGYIZUZHI_ID;
	public String IMGURL;
	public String NAME;
	/**
	 * A String, so ordering by it compares text: 10 sorts before 9 unless the value is parsed to a
	 * number first.
	 */
	public String ORDY_BY;
	public String PARENT_ID;


	public String getBIANMA() {
		return BIANMA;
	}
	public String getF_BM() {
		return F_BM;
	}
	public String getGONGYIZUZHI_ID() {
		return GONGYIZUZHI_ID;
	}
	public String getIMGURL() {
		return IMGURL;
	}
	public String getNAME() {
		return NAME;
	}
	public String getORDY_BY() {
		return ORDY_BY;
	}
	public String getPARENT_ID() {
		return PARENT_ID;
	}
	public void setBIANMA(String bIANMA) {
		BIANMA = bIANMA;
	}
	public void setF_BM(String f_BM) {
		F_BM = f_BM;
	}
	public void setGONGYIZUZHI_ID(String gONGYIZUZHI_ID) {
		GONGYIZUZHI_ID = gONGYIZUZHI_ID;
	}
	public void setIMGURL(String iMGURL) {
		IMGURL = iMGURL;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public void setORDY_BY(String oRDY_BY) {
		ORDY_BY = oRDY_BY;
	}
	public void setPARENT_ID(String pARENT_ID) {
		PARENT_ID = pARENT_ID;
	}

}
