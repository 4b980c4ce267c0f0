// Stand-in for the Yuntongxun IM demo library: the IM session's life (obfuscated name kept):
// b() starts it after a login, d() ends it at log-off and drops the local contacts and
// conversations.
package com.yuntongxun.ecdemo.core;

import com.yuntongxun.ecdemo.a.c;

public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public void b() {
    }

    public void d() {
        com.yuntongxun.ecdemo.a.b.a();
        c.d().a();
    }
}
