/*
 * Success marker with no fields beyond its serialVersionUID and what EntityBase holds.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * 获取范围Jhmpsq请求操作成功后返回的Bean
 */

public class FxJhmpsqResponse extends EntityBase {

	private static final long serialVersionUID = 1L;

}
