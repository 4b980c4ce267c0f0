/*
 * Add-picture result: entity id, small image URL and owner id, kept in upper-case fields.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * User addpic 添加名片照片操作成功后返回的Bean
 */

public class UserAddpicResponse extends EntityBase {

	private static final long serialVersionUID = 1L;

	/**
	 * 名片实体唯一ID
	 */
	public String USERBASE_ID;
	/**
	 * 小图片url
	 */
	public String URL;
	/**
	 * 主人ID
	 */
	public String USERID;

	public String getURL() {
		return URL;
	}

	public String getUSERBASE_ID() {
		return USERBASE_ID;
	}

	public String getUSERID() {
		return USERID;
	}

	/**
	 * The parameter's different case means it does not shadow the field, so the plain assignment
	 * writes the field without this.
	 */
	public void setURL(String uRL) {
		URL = uRL;
	}

	public void setUSERBASE_ID(String uSERBASE_ID) {
		USERBASE_ID = uSERBASE_ID;
	}

	public void setUSERID(String uSERID) {
		USERID = uSERID;
	}

}
