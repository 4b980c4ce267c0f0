// Stand-in for the Yuntongxun IM demo library: the logged-in IM user; toString() is the form
// stored in the preferences.
package com.yuntongxun.ecdemo.core;

import com.yuntongxun.ecsdk.ECInitParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientUser {
    private final String userId;
    private String appKey;
    private String appToken;
    private ECInitParams.LoginAuthType authType;
    private String account;
    private String nickName;
    private int sex;
    private long birth;
    private int version;
    private String signature;

    public ClientUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setLoginAuthType(ECInitParams.LoginAuthType authType) {
        this.authType = authType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    /** Sex: 1 male, 2 female. */
    public void setSex(int sex) {
        this.sex = sex;
    }

    /** Sex: 1 male, 2 female. */
    public int getSex() {
        return sex;
    }

    /** Birthday, in milliseconds. */
    public void setBirth(long birth) {
        this.birth = birth;
    }

    /** Person info version. */
    public void setVersion(int version) {
        this.version = version;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("appKey", appKey);
            json.put("appToken", appToken);
            json.put("loginAuthType", authType == null ? null : authType.name());
            json.put("account", account);
            json.put("nickName", nickName);
            json.put("sex", sex);
            json.put("birth", birth);
            json.put("version", version);
            json.put("signature", signature);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
