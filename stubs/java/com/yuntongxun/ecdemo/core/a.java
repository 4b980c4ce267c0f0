// Stand-in for the Yuntongxun IM demo library: the IM session's life (obfuscated name kept):
// b() starts it after a login, d() ends it at log-off and drops the local contacts and
// conversations.
package com.yuntongxun.ecdemo.core;

import com.yuntongxun.ecdemo.storage.ContactStore;
import com.yuntongxun.ecdemo.storage.ConversationStore;

public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public void b() {
    }

    public void d() {
        ContactStore.clear();
        ConversationStore.getInstance().clear();
    }
}
