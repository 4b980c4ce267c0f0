/*
 * Holds a registration reply as nine public string fields, each also reachable through a getter
 * and setter that read or write that same field directly. No value is parsed or checked here, so
 * type and xb stay text, and any field the reply leaves out stays null.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * 用户注册 返回报文
 */
public class UserRegResponse extends EntityBase {

    private static final long serialVersionUID = 1L;
    public String bq;
    public String dq;
    public String nc;
    public String tel;
    public String ticket;
    public String tx;
    //用户类型
    public String type;
    public String userid;
    //性别
    public String xb;

    /**
     * Each getter returns its field as stored, with no copy and no default.
     */
    public String getBq() {
        return bq;
    }


    public String getDq() {
        return dq;
    }

    public String getNc() {
        return nc;
    }

    public String getTel() {
        return tel;
    }

    public String getTicket() {
        return ticket;
    }

    public String getTx() {
        return tx;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }


    public String getXb() {
        return xb;
    }

    /**
     * Setters overwrite the field outright, null included.
     */
    public void setBq(String bq) {
        this.bq = bq;
    }


    public void setDq(String dq) {
        this.dq = dq;
    }

    public void setNc(String nc) {
        this.nc = nc;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }


    public void setXb(String xb) {
        this.xb = xb;
    }


}
