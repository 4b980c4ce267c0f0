/*
 * Success marker with no fields beyond its serialVersionUID.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * 消息响应操作成功后返回的Bean
 */

public class MessYjResponse extends EntityBase {

	private static final long serialVersionUID = 1L;

}
