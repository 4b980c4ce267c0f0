package com.zalvilor.base;

import java.io.Serializable;

/**
 *	定义了所有应用实体类的公共信息 ：
 *	1.所有实体Model 统一继承这个类
 * 	2.所有实体Model 统一实现Serializable接口
 */
public class EntityBase implements Serializable{
	/**
	 * This ID covers EntityBase only; each serializable subclass keeps its own.
	 */
	private static final long serialVersionUID = 1L;
	
}
