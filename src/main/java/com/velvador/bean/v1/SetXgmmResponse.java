/*
 * Success marker with no fields beyond its serialVersionUID.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * SetXgmm请求操作成功后返回的Bean
 */

public class SetXgmmResponse extends EntityBase {

	private static final long serialVersionUID = 1L;

}
