// Stand-in for the Yuntongxun IM demo library: the logged-in IM user (its obfuscated setters
// a/b/c/d/e as the callers use them); toString() is the form stored in the preferences.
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

    /** App key. */
    public void b(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    /** App token. */
    public void c(String appToken) {
        this.appToken = appToken;
    }

    public String getAppToken() {
        return appToken;
    }

    /** Login auth type. */
    public void a(ECInitParams.LoginAuthType authType) {
        this.authType = authType;
    }

    /** Login account. */
    public void d(String account) {
        this.account = account;
    }

    /** Nickname. */
    public void a(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    /** Sex: 1 male, 2 female. */
    public void b(int sex) {
        this.sex = sex;
    }

    /** Sex: 1 male, 2 female. */
    public int j() {
        return sex;
    }

    /** Birthday, in milliseconds. */
    public void a(long birth) {
        this.birth = birth;
    }

    /** Person info version. */
    public void a(int version) {
        this.version = version;
    }

    /** Signature. */
    public void e(String signature) {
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
