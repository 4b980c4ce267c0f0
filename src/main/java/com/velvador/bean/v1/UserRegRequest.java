/*
 * Holds the four strings of a registration request in public fields, with plain getters and
 * setters over those same fields; nothing here checks or trims a value, so any field left unset
 * stays null.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * 用户注册报文
 */
public class UserRegRequest extends EntityBase {

    /**
     * A fixed serial version keeps serialized copies readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    // 登录密码
    public String dlmm;
    // 短信验证码id
    public String dxyzmid;
    // 电话
    public String tel;
    // 验证码
    public String yzm;

    public String getDlmm() {
        return dlmm;
    }

    public String getDxyzmid() {
        return dxyzmid;
    }

    public String getTel() {
        return tel;
    }

    public String getYzm() {
        return yzm;
    }

    public void setDlmm(String dlmm) {
        this.dlmm = dlmm;
    }

    public void setDxyzmid(String dxyzmid) {
        this.dxyzmid = dxyzmid;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }


}
