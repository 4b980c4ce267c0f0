// Stand-in for the Yuntongxun IM demo library: the chatting helper (obfuscated name kept). Field a
// is the own person info version; c() asks for a sync of offline messages, e() tells whether the
// sync is done and d() completes it (the stand-in has no offline messages to fetch).
package com.yuntongxun.ecdemo.ui.chatting;

public class g {
    private static final g INSTANCE = new g();
    private static volatile boolean synced = true;

    public int a;

    public static g a() {
        return INSTANCE;
    }

    public void c() {
        synced = false;
    }

    public static boolean e() {
        return synced;
    }

    public static void d() {
        synced = true;
    }
}
