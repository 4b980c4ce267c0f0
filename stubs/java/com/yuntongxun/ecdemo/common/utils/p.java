// Stand-in for the Yuntongxun IM demo library: the IM app credentials (obfuscated name kept),
// read from the System properties "velvador.im.appkey" / "velvador.im.apptoken".
package com.yuntongxun.ecdemo.common.utils;

public class p {
    /** App key. */
    public static String b() {
        return System.getProperty("velvador.im.appkey", "velvador-im");
    }

    /** App token. */
    public static String c() {
        return System.getProperty("velvador.im.apptoken", "velvador-im-token");
    }
}
