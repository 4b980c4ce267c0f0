/*
 * Reset result with one public userid field and no accessors, unlike the other beans here.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * 重新设置密码操作成功后返回的Bean
 */

public class UserFpwdsetResponse extends EntityBase {

	private static final long serialVersionUID = 1L;

	/**
	 * 认证通过后返回名片实体唯一ID
	 */
	public String userid;

}
