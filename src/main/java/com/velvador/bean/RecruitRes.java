/*
 * Carries one record as sixteen public String fields on top of EntityBase, each with a plain
 * getter and setter. Nothing is checked or converted on write, so filling a field through its
 * setter has the same effect as assigning the public field directly. The one derived value is
 * get_is_apply_value, which reads the text in ISAPPLY as a boolean.
 */
package com.velvador.bean;

import com.zalvilor.base.EntityBase;
import com.velvador.util.StringUtils;

public class RecruitRes extends EntityBase {
	

	private static final long serialVersionUID = 1L;
	
	/**
	 * Every field here is a String, so any numeric or date parsing a caller needs happens outside
	 * this class.
	 */
	public String HUODONGSHIJIAN	;       
	public String RENSHU	;
	public String DANGQIANRENSHU;
	public String BIAOTI;	
	public String HUODONGKAISHISHIJIAN;
	public String HUODONGJIESHUSHIJIAN;
	public String STATUS;
	public String ORDER_BY;
	public String CREATETIME;
	public String DIDIAN;
	public String IMGURL;
	public String ZHAOMUSHUOMING;
	public String ZHAOMU_ID;
	public String KAISHISHIJIAN;
	public String JIESHUSHIJIAN;
	/**
	 * Kept as text. Read it through get_is_apply_value when a boolean is needed.
	 */
	public String ISAPPLY;
 
	public RecruitRes(){
	}
	
	public String getBIAOTI() { 
		return BIAOTI;
	}
	public String getCREATETIME() {
		return CREATETIME;
	}
	public String getDANGQIANRENSHU() {
		return DANGQIANRENSHU;
	}
	public String getDIDIAN() {
		return DIDIAN;
	}
	public String getHUODONGJIESHUSHIJIAN() {
		return HUODONGJIESHUSHIJIAN;
	}
	public String getHUODONGKAISHISHIJIAN() {
		return HUODONGKAISHISHIJIAN;
	}
	public String getHUODONGSHIJIAN() {
		return HUODONGSHIJIAN;
	}
	public String getIMGURL() {
		return IMGURL;
	}
	public String getISAPPLY() {
		return ISAPPLY;
	}
	public String getJIESHUSHIJIAN() {
		return JIESHUSHIJIAN;
	}
	public String getKAISHISHIJIAN() {
		return KAISHISHIJIAN;
	}
	public String getORDER_BY() {
		return ORDER_BY;
	}

	public String getRENSHU() {
		return RENSHU;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public String getZHAOMUSHUOMING() {
		return ZHAOMUSHUOMING;
	}

	public String getZHAOMU_ID() {
		return ZHAOMU_ID;
	}

	/**
	 * Returns false when StringUtils.isEmpty reports ISAPPLY empty. Otherwise it returns true only
	 * if ISAPPLY equals "true" in any letter case. For example "TRUE" gives true, while "1" or
	 * "yes" give false.
	 */
	public boolean get_is_apply_value() {
		
		if(StringUtils.isEmpty(ISAPPLY))
			return false;
		else
		{
			// A compareToIgnoreCase result of 0 is the case-insensitive equality test. Nothing is
			// trimmed, so " true" with a leading space gives false.
			if(ISAPPLY.compareToIgnoreCase("true")==0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}
	
	public void setBIAOTI(String bIAOTI) {
		this.BIAOTI = bIAOTI;
	}
	public void setCREATETIME(String cREATETIME) {
		this.CREATETIME = cREATETIME;
	}
	public void setDANGQIANRENSHU(String dANGQIANRENSHU) {
		this.DANGQIANRENSHU = dANGQIANRENSHU;
	}
	public void setDIDIAN(String dIDIAN) {
		this.DIDIAN = dIDIAN;
	}
	public void setHUODONGJIESHUSHIJIAN(String hUODONGJIESHUSHIJIAN) {
		this.HUODONGJIESHUSHIJIAN = hUODONGJIESHUSHIJIAN;
	}
	public void setHUODONGKAISHISHIJIAN(String hUODONGKAISHISHIJIAN) {
		this.HUODONGKAISHISHIJIAN = hUODONGKAISHISHIJIAN;
	}
	public void setHUODONGSHIJIAN(String hUODONGSHIJIAN) {
		this.HUODONGSHIJIAN = hUODONGSHIJIAN;
	}
	public void setIMGURL(String iMGURL) {
		this.IMGURL = iMGURL;
	}
	public void setISAPPLY(String iSAPPLY) {
		this.ISAPPLY = iSAPPLY;
	}
	public void setJIESHUSHIJIAN(String jIESHUSHIJIAN) {
		this.JIESHUSHIJIAN = jIESHUSHIJIAN;
	}
	public void setKAISHISHIJIAN(String kAISHISHIJIAN) {
		this.KAISHISHIJIAN = kAISHISHIJIAN;
	}
	public void setORDER_BY(String oRDER_BY) {
		this.ORDER_BY = oRDER_BY;
	}
	public void setRENSHU(String rENSHU) {
		this.RENSHU = rENSHU;
	}
	public void setSTATUS(String sTATUS) {
		this.STATUS = sTATUS;
	}
	public void setZHAOMUSHUOMING(String zHAOMUSHUOMING) {
		this.ZHAOMUSHUOMING = zHAOMUSHUOMING;
	}
	public void setZHAOMU_ID(String zHAOMU_ID) {
		this.ZHAOMU_ID = zHAOMU_ID;
	}
}
