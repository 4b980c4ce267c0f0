/*
 * Success marker with no fields beyond its serialVersionUID.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * Set Localmap响应数据Bean
 */

public class SetLocalmapResponse extends EntityBase {

	private static final long serialVersionUID = 1L;

}
