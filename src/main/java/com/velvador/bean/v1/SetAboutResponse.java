/*
 * About result with one text field, aboutnr, stored and returned as given.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * Set about 关于加载成功后返回的Bean
 */

public class SetAboutResponse extends EntityBase {

	private static final long serialVersionUID = 1L;
	
	public String aboutnr;

	public String getAboutnr() {
		return aboutnr;
	}

	public void setAboutnr(String aboutnr) {
		this.aboutnr = aboutnr;
	}

}
