/*
 * Success marker with no fields beyond its serialVersionUID.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * MyGgxx加载成功后返回的Bean
 */

public class MyGgxxResponse extends EntityBase {

	private static final long serialVersionUID = 1L;

}
