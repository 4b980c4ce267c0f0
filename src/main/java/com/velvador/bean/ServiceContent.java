/*
 * Holds one item as public fields on top of EntityBase, with plain getters and setters. It adds
 * getCheckedV, which reads the text in CHECKED as a boolean.
 */
package com.velvador.bean;

import com.zalvilor.base.EntityBase;

public class ServiceContent extends EntityBase{

	
	private static final long serialVersionUID = 1L;
	public String  FUWUNEIRONG_ID	;
	public String CHECKED ;
	public String  LEIXING_ID	;
	public String LEIXINGNAME;
	public String NAME	;
	public String MIAOSHU	;
	public String SHICHANG;
	/**
	 * Unlike the other fields this is an int, so an instance that never had it set reports 0
	 * rather than null.
	 */
	public int ORDER_BY	;
	
	public ServiceContent(){
		
	}
		
	public String getCHECKED() {
		return CHECKED;		
	}
	
	
	
	/**
	 * A null CHECKED gives false. Otherwise the result is true only for "true" in any letter case,
	 * so "True" gives true and "1" gives false.
	 */
	public boolean getCheckedV() {
		if(CHECKED!=null)
			return CHECKED.equalsIgnoreCase("true");
		else
			return false;
	}
	
	public String getFUWUNEIRONG_ID() {
		return FUWUNEIRONG_ID;
	}
	public String getLEIXINGNAME() {
		return LEIXINGNAME;
	}
	public String getLEIXING_ID() {
		return LEIXING_ID;
	}
	public String getMIAOSHU() {
		return MIAOSHU;
	}
	public String getNAME() {
		return NAME;
	}
	public int getORDER_BY() {
		return ORDER_BY;
	}
	public String getSHICHANG() {
		return SHICHANG;
	}
	public void setCHECKED(String cHECKED) {
		this.CHECKED = cHECKED;
	}
	public void setFUWUNEIRONG_ID(String fUWUNEIRONG_ID) {
		this.FUWUNEIRONG_ID = fUWUNEIRONG_ID;
	}
	public void setLEIXINGNAME(String lEIXINGNAME) {
		this.LEIXINGNAME = lEIXINGNAME;
	}
	public void setLEIXING_ID(String lEIXING_ID) {
		this.LEIXING_ID = lEIXING_ID;
	}
	public void setMIAOSHU(String mIAOSHU) {
		this.MIAOSHU = mIAOSHU;
	}
	public void setNAME(String nAME) {
		this.NAME = nAME;
	}
	public void setORDER_BY(int oRDER_BY) {
		this.ORDER_BY = oRDER_BY;
	}
	public void setSHICHANG(String sHICHANG) {
		this.SHICHANG = sHICHANG;
	}
	
		
	
}
