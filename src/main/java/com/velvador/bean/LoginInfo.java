/*
 * Holds three strings, ticketid, username and zhiyuanzheid, with plain getters and setters that
 * make no checks. All three are null until set.
 */
package com.velvador.bean;

import com.zalvilor.base.EntityBase;

public class LoginInfo extends EntityBase {

    private static final long serialVersionUID = 1L;

    /**
     * 记录的票据id
     */
    public String ticketid;

    /**
     * 记录登录的用户名
     */
    public String username;
    /**
     * 记录当前登录的志愿者id
     */
    public String zhiyuanzheid;

    public String getTicketid() {
        return ticketid;
    }

    public String getUsername() {
        return username;
    }

    public String getZhiyuanzheid() {
        return zhiyuanzheid;
    }

    public void setTicketid(String ticketid) {
        this.ticketid = ticketid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setZhiyuanzheid(String zhiyuanzheid) {
        this.zhiyuanzheid = zhiyuanzheid;
    }

}
