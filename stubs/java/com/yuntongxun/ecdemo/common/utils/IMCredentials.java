// Stand-in for the Yuntongxun IM demo library: the IM app credentials, read from
// the System properties "velvador.im.appkey" / "velvador.im.apptoken".
package com.yuntongxun.ecdemo.common.utils;

public class IMCredentials {
    public static String getAppKey() {
        return System.getProperty("velvador.im.appkey", "velvador-im");
    }

    public static String getAppToken() {
        return System.getProperty("velvador.im.apptoken", "velvador-im-token");
    }
}
