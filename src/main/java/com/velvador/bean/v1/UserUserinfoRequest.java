/*
 * Adds one string, dfuserid, to the fields inherited from BaseUserRequest; it stays null unless
 * set.
 */
package com.velvador.bean.v1;

/**
 * 会员信息请求报文
 */
public class UserUserinfoRequest extends BaseUserRequest {

    private static final long serialVersionUID = 1L;

    public String dfuserid;

    public String getDfuserid() {
        return dfuserid;
    }

    public void setDfuserid(String dfuserid) {
        this.dfuserid = dfuserid;
    }

}
