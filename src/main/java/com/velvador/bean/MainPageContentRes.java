/*
 * Bundles two lists, fw of UnOrderedSereviceListRes and zm of RecruitRes, with no copying or
 * checks. Either stays null until set, so iterating it without a null test fails.
 */
package com.velvador.bean;

import com.zalvilor.base.EntityBase;

import java.util.List;

public class MainPageContentRes extends EntityBase {

	private static final long serialVersionUID = 1L;

	public List<UnOrderedSereviceListRes> fw;
	public List<RecruitRes> zm;
	
	public List<UnOrderedSereviceListRes> getFw() {
		return fw;
	}
	public List<RecruitRes> getZm() {
		return zm;
	}
	public void setFw(List<UnOrderedSereviceListRes> fw) {
		this.fw = fw;
	}
	public void setZm(List<RecruitRes> zm) {
		this.zm = zm;
	}
}
