// Stand-in for the Yuntongxun IM SDK: the own profile kept by the IM service.
package com.yuntongxun.ecsdk;

public class PersonInfo {
    public enum Sex {
        MALE,
        FEMALE
    }

    private String birth;
    private String nickName;
    private Sex sex;
    private String sign;

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setSex(Sex sex) {
        this.sex = sex;
    }

    public Sex getSex() {
        return sex;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
