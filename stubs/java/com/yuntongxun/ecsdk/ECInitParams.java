// Stand-in for the Yuntongxun IM SDK: login parameters' enums.
package com.yuntongxun.ecsdk;

public class ECInitParams {
    public enum LoginAuthType {
        NORMAL_AUTH
    }

    public enum LoginMode {
        AUTO,
        FORCE_LOGIN
    }
}
