/*
 * Tx edit result holding one field, imgurl, as an unvalidated String.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * My Tx EditResponse请求操作成功后返回的Bean
 */

public class MyTxEditResponse extends EntityBase {

	private static final long serialVersionUID = 1L;
	
	public String imgurl;

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	
}
