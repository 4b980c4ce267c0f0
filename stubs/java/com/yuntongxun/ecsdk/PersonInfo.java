// Stand-in for the Yuntongxun IM SDK: the own profile kept by the IM service (only the nickname is
// kept; birth, sex and sign are taken, not kept).
package com.yuntongxun.ecsdk;

public class PersonInfo {
    public enum Sex {
        MALE,
        FEMALE
    }

    private String nickName;

    public void setBirth(String birth) {
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setSex(Sex sex) {
    }

    public void setSign(String sign) {
    }
}
