/*
 * Holds one record as public fields on top of EntityBase, most of them String and two of them int,
 * each with a plain getter and setter. Values are stored exactly as given, with no checks, so
 * setters and direct field writes are interchangeable. The only derived value is
 * getMUDIDIXIANSHI_V, which reads the text in MUDIDIXIANSHI as a boolean. It uses the same rule as
 * the method of that name in UnOrderedSereviceListRes.
 */
package com.velvador.bean;

import com.zalvilor.base.EntityBase;
import com.velvador.util.StringUtils;

public class TodoServicetRes extends EntityBase{
		public String BIANHAO;
    private static final long serialVersionUID = 1L;
    public String BEIZHU;
	/**
	 * BIAOZHI and ORDER_BY are ints, so an unset instance reports 0 for them, whereas every String
	 * field starts as null.
	 */
	public int BIAOZHI;
	public String CANJIRENNAME	;
	public String CANJIRENTEL	;
	public String CANJIREN_ID	;
	public String CHUFADIDIAN	;
	public String DINGDAN_ID	;
	public String FUWUNEIRONG_ID;
	public String GYZZNAME	;
	public String IDCARD	;
	public String LAIYUAN	;
	public String LEIXINGNAME	;
	public String LEIXING_ID;
	public String MUDIDI	;
	public String MUDIDIXIANSHI;
	public String NEIRONGNAME	;
	public int ORDER_BY;
	public String SUOSHUFANWEI	;
	public String XIADANSHIJIAN	;
	public String YUYUEFUWUSHIJIAN	;
	public String ZHIYUANZHENAME	;
	public String ZHIYUANZHETEL	;
	public String ZHIYUANZHE_ID	;
	public String ZHUANGTAI	;
	public String ZUIHOUXIANGYINGSHIJIAN;
	
	/**
	 * Takes no arguments and sets nothing, so each field keeps its Java default until a setter or
	 * direct assignment fills it.
	 */
	public TodoServicetRes(){
		
	}
	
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
	public String getCANJIRENTEL() {
		return CANJIRENTEL;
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
	public String getGYZZNAME() {
		return GYZZNAME;
	}
	public String getIDCARD() {
		return IDCARD;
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
	 * Returns false when StringUtils.isEmpty reports MUDIDIXIANSHI empty. Otherwise it returns
	 * true only when the text compares equal to "1". The comparison ignores case, but a digit has
	 * none, so in effect the match is exact. "1" gives true, while "01", " 1", "0" or "true" give
	 * false, because nothing is trimmed or parsed as a number.
	 */
	public boolean getMUDIDIXIANSHI_V() {
		
		if(StringUtils.isEmpty(MUDIDIXIANSHI))
			return false;
		else if(MUDIDIXIANSHI.compareToIgnoreCase("1")==0)
		{
			return true;
		}
		else
			return false;
			
	}
	public String getNEIRONGNAME() {
		return NEIRONGNAME;
	}
	/**
	 * ORDER_BY is a plain int with no range check, so zero or negative values come back unchanged.
	 */
	public int getORDER_BY() {
		return ORDER_BY;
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
	public String getZHIYUANZHENAME() {
		return ZHIYUANZHENAME;
	}
	public String getZHIYUANZHETEL() {
		return ZHIYUANZHETEL;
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
		this.BEIZHU = bEIZHU;
	}
	public void setBIANHAO(String bIANHAO) {
		this.BIANHAO = bIANHAO;
	}

	/**
	 * Stores the int as given, so callers holding text must parse it before calling.
	 */
	public void setBIAOZHI(int bIAOZHI) {
		this.BIAOZHI = bIAOZHI;
	}
	public void setCANJIRENNAME(String cANJIRENNAME) {
		this.CANJIRENNAME = cANJIRENNAME;
	}
	public void setCANJIRENTEL(String cANJIRENTEL) {
		this.CANJIRENTEL = cANJIRENTEL;
	}
	public void setCANJIREN_ID(String cANJIREN_ID) {
		this.CANJIREN_ID = cANJIREN_ID;
	}
	public void setCHUFADIDIAN(String cHUFADIDIAN) {
		this.CHUFADIDIAN = cHUFADIDIAN;
	}
	public void setDINGDAN_ID(String dINGDAN_ID) {
		this.DINGDAN_ID = dINGDAN_ID;
	}
	public void setFUWUNEIRONG_ID(String fUWUNEIRONG_ID) {
		this.FUWUNEIRONG_ID = fUWUNEIRONG_ID;
	}
	public void setGYZZNAME(String gYZZNAME) {
		this.GYZZNAME = gYZZNAME;
	}
	public void setIDCARD(String iDCARD) {
		this.IDCARD = iDCARD;
	}
	public void setLAIYUAN(String lAIYUAN) {
		this.LAIYUAN = lAIYUAN;
	}
	public void setLEIXINGNAME(String lEIXINGNAME) {
		this.LEIXINGNAME = lEIXINGNAME;
	}
	public void setLEIXING_ID(String lEIXING_ID) {
		this.LEIXING_ID = lEIXING_ID;
	}
	public void setMUDIDI(String mUDIDI) {
		this.MUDIDI = mUDIDI;
	}
	/**
	 * Accepts any string. Only the exact value "1" later makes getMUDIDIXIANSHI_V return true.
	 */
	public void setMUDIDIXIANSHI(String mUDIDIXIANSHI) {
		this.MUDIDIXIANSHI = mUDIDIXIANSHI;
	}
	public void setNEIRONGNAME(String nEIRONGNAME) {
		this.NEIRONGNAME = nEIRONGNAME;
	}
	public void setORDER_BY(int oRDER_BY) {
		this.ORDER_BY = oRDER_BY;
	}
	public void setSUOSHUFANWEI(String sUOSHUFANWEI) {
		this.SUOSHUFANWEI = sUOSHUFANWEI;
	}
	public void setXIADANSHIJIAN(String xIADANSHIJIAN) {
		this.XIADANSHIJIAN = xIADANSHIJIAN;
	}
	public void setYUYUEFUWUSHIJIAN(String yUYUEFUWUSHIJIAN) {
		this.YUYUEFUWUSHIJIAN = yUYUEFUWUSHIJIAN;
	}
	public void setZHIYUANZHENAME(String zHIYUANZHENAME) {
		this.ZHIYUANZHENAME = zHIYUANZHENAME;
	}
	public void setZHIYUANZHETEL(String zHIYUANZHETEL) {
		this.ZHIYUANZHETEL = zHIYUANZHETEL;
	}
	public void setZHIYUANZHE_ID(String zHIYUANZHE_ID) {
		this.ZHIYUANZHE_ID = zHIYUANZHE_ID;
	}
	public void setZHUANGTAI(String zHUANGTAI) {
		this.ZHUANGTAI = zHUANGTAI;
	}
	public void setZUIHOUXIANGYINGSHIJIAN(String zUIHOUXIANGYINGSHIJIAN) {
		this.ZUIHOUXIANGYINGSHIJIAN = zUIHOUXIANGYINGSHIJIAN;
	}
	
	
}
