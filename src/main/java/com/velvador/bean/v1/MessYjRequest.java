/*
 * Request answering one message, keyed by messid and muserid, with yj as an int decision code
 * drawn from the three YJ_ constants.
 */
package com.velvador.bean.v1;

/**
 * 消息响应请求数据Bean
 */

public class MessYjRequest extends BaseUserRequest {

    /** 未响应; */
    public static final int YJ_DEFAULT = 0;
    /** 同意; */
    public static final int YJ_AGREE = 1;
    /** 拒绝; */
    public static final int YJ_REFUSE = 2;

    private static final long serialVersionUID = 1L;
    /** 消息编号 */
    public String messid;
    /** 聚合消息编码 */
    public String muserid;
    /** 是否同意 0 未响应 1 同意 2 拒绝 */
    public int yj;

    public String getMessid() {
        return messid;
    }

    public String getMuserid() {
        return muserid;
    }

    public int getYj() {
        return yj;
    }

    public void setMessid(String messid) {
        this.messid = messid;
    }

    public void setMuserid(String muserid) {
        this.muserid = muserid;
    }

    /**
     * Accepts any int; nothing limits it to the three YJ_ constants, and an unset yj is 0, equal
     * to YJ_DEFAULT.
     */
    public void setYj(int yj) {
        this.yj = yj;
    }

}
