/*
 * Holds a member-information reply as public fields, all strings except the int xxts, each paired
 * with a plain getter and setter over that same field. Two int constants, 0 and 1, are declared
 * for user kinds. The type field is a String, so code that matches type against them has to
 * convert one side first. Nothing here parses, checks or defaults a field beyond Java's own
 * defaults.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * 会员信息应答报文
 */
public class UserUserinfoResponse extends EntityBase {

    private static final long serialVersionUID = 1L;
    /**
     * As public static final ints these are compile-time constants, copied into every class that
     * uses them, so changing a value means rebuilding those callers too.
     */
    public static final int INDIVIDUAL_USER = 0;
    public static final int MERCHANT_USER = 1;
    public String bq;
    public String byy;
    public String dq;
    public String dzdh;
    //近期交换
    public String jqjh;
    public String jzy;
    //累计交换
    public String ljjh;
    public String nc;
    public String qtlx;
    public String sjdz;
    public String szd;
    //电话号
    public String tel;
    public String tx;
    /**
     * Kept as text next to typemsg; nothing here ties its value to INDIVIDUAL_USER or
     * MERCHANT_USER.
     */
    public String type;
    public String typemsg;
    public String userid;
    public String wmdh;
    //性别
    public String xb;
    /**
     * Unlike the other fields this is a primitive int, so an object that never had it set reads as
     * 0 rather than null.
     */
    public int xxts;
    public String yysj;
    public String zbtd;

    /**
     * Getters hand back fields as stored; the string ones return null for anything never set.
     */
    public String getBq() {
        return bq;
    }


    public String getByy() {
        return byy;
    }


    public String getDq() {
        return dq;
    }


    public String getDzdh() {
        return dzdh;
    }


    public String getJqjh() {
        return jqjh;
    }

    public String getJzy() {
        return jzy;
    }


    public String getLjjh() {
        return ljjh;
    }

    public String getNc() {
        return nc;
    }

    public String getQtlx() {
        return qtlx;
    }

    public String getSjdz() {
        return sjdz;
    }


    public String getSzd() {
        return szd;
    }

    public String getTel() {
        return tel;
    }

    public String getTx() {
        return tx;
    }

    public String getType() {
        return type;
    }

    public String getTypemsg() {
        return typemsg;
    }

    public String getUserid() {
        return userid;
    }


    public String getWmdh() {
        return wmdh;
    }

    public String getXb() {
        return xb;
    }

    public int getXxts() {
        return xxts;
    }

    public String getYysj() {
        return yysj;
    }

    public String getZbtd() {
        return zbtd;
    }


    public void setBq(String bq) {
        this.bq = bq;
    }

    public void setByy(String byy) {
        this.byy = byy;
    }

    public void setDq(String dq) {
        this.dq = dq;
    }

    public void setDzdh(String dzdh) {
        this.dzdh = dzdh;
    }

    public void setJqjh(String jqjh) {
        this.jqjh = jqjh;
    }

    public void setJzy(String jzy) {
        this.jzy = jzy;
    }

    public void setLjjh(String ljjh) {
        this.ljjh = ljjh;
    }

    public void setNc(String nc) {
        this.nc = nc;
    }

    public void setQtlx(String qtlx) {
        this.qtlx = qtlx;
    }

    public void setSjdz(String sjdz) {
        this.sjdz = sjdz;
    }

    public void setSzd(String szd) {
        this.szd = szd;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypemsg(String typemsg) {
        this.typemsg = typemsg;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setWmdh(String wmdh) {
        this.wmdh = wmdh;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    /**
     * Takes an int, so a count that arrives as text must be converted before it is stored here.
     */
    public void setXxts(int xxts) {
        this.xxts = xxts;
    }

    public void setYysj(String yysj) {
        this.yysj = yysj;
    }

    public void setZbtd(String zbtd) {
        this.zbtd = zbtd;
    }


}
