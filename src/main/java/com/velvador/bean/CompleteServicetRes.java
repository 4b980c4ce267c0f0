/*
 * Data holder whose public fields can be read and written directly or through the matching getters
 * and setters, with no validation. String fields stay null and int fields 0 until set, so an unset
 * BIAOZHI or ORDER_BY cannot be told apart from a real 0. getMUDIDIXIANSHI_V is the only derived
 * member; it turns the MUDIDIXIANSHI text into a boolean.
 */
package com.velvador.bean;

import com.zalvilor.base.EntityBase;
import com.velvador.util.StringUtils;

public class CompleteServicetRes extends EntityBase{

	/**
	 * Java serialization compares this number when it reads an object back, so it has to change if
	 * older stored forms stop matching the fields.
	 */
	private static final long serialVersionUID = 1L;
	public String BEIZHU;
	public String BIANHAO;
	public int BIAOZHI;
	public String CANJIRENNAME;
	public String CANJIREN_ID;
	public String CHUFADIDIAN;
	public String DINGDAN_ID;
	public String FUWUNEIRONG_ID;
	public String LAIYUAN;
	public String LEIXINGNAME;
	public String LEIXING_ID;
	public String MUDIDI;
	public String MUDIDIXIANSHI;
	public String NEIRONGNAME;
	public int ORDER_BY;
	public String PINGFEN;
	public String PINGJIA;
	public String SUOSHUFANWEI;
	public String XIADANSHIJIAN;
	public String YUYUEFUWUSHIJIAN;
	public String ZHIYUANZHE_ID;
	public String ZHUANGTAI;
	public String ZUIHOUXIANGYINGSHIJIAN;
	
	public String getBEIZHU() {
		return BEIZHU;
	}
	public String getBIANHAO() {
		return BIANHAO;
	}
	public int getBIAOZHI() {
		return BIAOZHI;
	}
	public String getCANJIRENNAME() {
		return CANJIRENNAME;
	}
	public String getCANJIREN_ID() {
		return CANJIREN_ID;
	}
	public String getCHUFADIDIAN() {
		return CHUFADIDIAN;
	}
	public String getDINGDAN_ID() {
		return DINGDAN_ID;
	}
	public String getFUWUNEIRONG_ID() {
		return FUWUNEIRONG_ID;
	}
	public String getLAIYUAN() {
		return LAIYUAN;
	}
	public String getLEIXINGNAME() {
		return LEIXINGNAME;
	}
	public String getLEIXING_ID() {
		return LEIXING_ID;
	}
	public String getMUDIDI() {
		return MUDIDI;
	}
	public String getMUDIDIXIANSHI() {
		return MUDIDIXIANSHI;
	}
	/**
	 * Returns true only for the text 1. Null, or text that StringUtils.isEmpty treats as empty,
	 * gives false, and so do 0, 2 or 1 with spaces around it. Digits have no case, so the
	 * ignore-case compare acts as an exact match here.
	 */
	public boolean getMUDIDIXIANSHI_V()
	{
		// Returning early keeps compareToIgnoreCase from being called on null.
		if (StringUtils.isEmpty(MUDIDIXIANSHI))
			return false;
		
		return MUDIDIXIANSHI.compareToIgnoreCase("1")==0;
	}
	public String getNEIRONGNAME() {
		return NEIRONGNAME;
	}
	public int getORDER_BY() {
		return ORDER_BY;
	}
	public String getPINGFEN() {
		return PINGFEN;
	}
	public String getPINGJIA() {
		return PINGJIA;
	}
	public String getSUOSHUFANWEI() {
		return SUOSHUFANWEI;
	}
	public String getXIADANSHIJIAN() {
		return XIADANSHIJIAN;
	}
	public String getYUYUEFUWUSHIJIAN() {
		return YUYUEFUWUSHIJIAN;
	}
	public String getZHIYUANZHE_ID() {
		return ZHIYUANZHE_ID;
	}
	public String getZHUANGTAI() {
		return ZHUANGTAI;
	}
	public String getZUIHOUXIANGYINGSHIJIAN() {
		return ZUIHOUXIANGYINGSHIJIAN;
	}
	public void setBEIZHU(String bEIZHU) {
		BEIZHU = bEIZHU;
	}
	public void setBIANHAO(String bIANHAO) {
		BIANHAO = bIANHAO;
	}
	public void setBIAOZHI(int bIAOZHI) {
		BIAOZHI = bIAOZHI;
	}
	public void setCANJIRENNAME(String cANJIRENNAME) {
		CANJIRENNAME = cANJIRENNAME;
	}
	public void setCANJIREN_ID(String cANJIREN_ID) {
		CANJIREN_ID = cANJIREN_ID;
	}
	public void setCHUFADIDIAN(String cHUFADIDIAN) {
		CHUFADIDIAN = cHUFADIDIAN;
	}
	public void setDINGDAN_ID(String dINGDAN_ID) {
		DINGDAN_ID = dINGDAN_ID;
	}
	public void setFUWUNEIRONG_ID(String fUWUNEIRONG_ID) {
		FUWUNEIRONG_ID = fUWUNEIRONG_ID;
	}
	public void setLAIYUAN(String lAIYUAN) {
		LAIYUAN = lAIYUAN;
	}
	public void setLEIXINGNAME(String lEIXINGNAME) {
		LEIXINGNAME = lEIXINGNAME;
	}
	public void setLEIXING_ID(String lEIXING_ID) {
		LEIXING_ID = lEIXING_ID;
	}
	public void setMUDIDI(String mUDIDI) {
		MUDIDI = mUDIDI;
	}
	public void setMUDIDIXIANSHI(String mUDIDIXIANSHI) {
		MUDIDIXIANSHI = mUDIDIXIANSHI;
	}
	public void setNEIRONGNAME(String nEIRONGNAME) {
		NEIRONGNAME = nEIRONGNAME;
	}
	public void setORDER_BY(int oRDER_BY) {
		ORDER_BY = oRDER_BY;
	}
	public void setPINGFEN(String pINGFEN) {
		PINGFEN = pINGFEN;
	}
	public void setPINGJIA(String pINGJIA) {
		PINGJIA = pINGJIA;
	}
	public void setSUOSHUFANWEI(String sUOSHUFANWEI) {
		SUOSHUFANWEI = sUOSHUFANWEI;
	}
	public void setXIADANSHIJIAN(String xIADANSHIJIAN) {
		XIADANSHIJIAN = xIADANSHIJIAN;
	}
	public void setYUYUEFUWUSHIJIAN(String yUYUEFUWUSHIJIAN) {
		YUYUEFUWUSHIJIAN = yUYUEFUWUSHIJIAN;
	}
	public void setZHIYUANZHE_ID(String zHIYUANZHE_ID) {
		ZHIYUANZHE_ID = zHIYUANZHE_ID;
	}
	public void setZHUANGTAI(String zHUANGTAI) {
		ZHUANGTAI = zHUANGTAI;
	}
	public void setZUIHOUXIANGYINGSHIJIAN(String zUIHOUXIANGYINGSHIJIAN) {
		ZUIHOUXIANGYINGSHIJIAN = zUIHOUXIANGYINGSHIJIAN;
	}
	
}
