/*
 * Declares no fields of its own, so an upgrade request carries exactly what BaseUserRequest holds.
 */
package com.velvador.bean.v1;

/**
 * 会员升级请求报文
 */
public class UserUpgradeRequest extends BaseUserRequest {

    private static final long serialVersionUID = 1L;



}
