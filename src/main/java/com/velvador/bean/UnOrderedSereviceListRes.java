package com.velvador.bean;

import com.zalvilor.base.EntityBase;
import com.velvador.util.StringUtils;

public class UnOrderedSereviceListRes extends EntityBase {
	private static final long serialVersionUID = 1L;
	public String BIANHAO	;
	public String BEIZHU	;
	/**
	 * BIAOZHI and ORDER_BY are ints and default to 0, while the String fields default to null.
	 */
	public int BIAOZHI	;
	public String CANJIRENNAME	;
	public String CANJIREN_ID	;
	public String CHUFADIDIAN	;
	public String DINGDAN_ID	;
	public String FUWUNEIRONG_ID	;
	public String LAIYUAN	;
	public String LEIXINGNAME	;
	public String LEIXING_ID	;
	public String MUDIDI	;
	/**
	 * Raw text. getMUDIDIXIANSHI_V gives its boolean reading.
	 */
	public String MUDIDIXIANSHI	;
	public String NEIRONGNAME	;
	public int ORDER_BY	;
	public String SUOSHUFANWEI	;
	public String XIADANSHIJIAN	;
	public String YUYUEFUWUSHIJIAN	;
	public String ZHIYUANZHE_ID	;
	public String ZHUANGTAI	;
	public String ZUIHOUXIANGYINGSHIJIAN	;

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
	 * Returns false when StringUtils.isEmpty reports the value empty, and otherwise true only for
	 * text equal to "1". Ignoring case changes nothing for a digit, and nothing is trimmed or
	 * parsed. So "1" gives true, and "01", " 1" or "0" give false.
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
	
	/**
	 * Assigns without "this." and still sets the field, because the parameter name differs from
	 * BIANHAO in letter case.
	 */
	public void setBIANHAO(String bIANHAO) {
		BIANHAO = bIANHAO;
	}
	public void setBIAOZHI(int bIAOZHI) {
		this.BIAOZHI = bIAOZHI;
	}
	public void setCANJIRENNAME(String cANJIRENNAME) {
		this.CANJIRENNAME = cANJIRENNAME;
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
	public void setMUDIDIXIANSHI(String mUDIDIXIANSHI) {
		this.MUDIDIXIANSHI = mUDIDIXIANSHI;
	}
	public void setNEIRONGNAME(String nEIRONGNAME) {
		this.NEIRONGNAME = nEIRONGNAME;
	}
	/**
	 * No range check is made, so zero and negative values are kept as given.
	 */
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
