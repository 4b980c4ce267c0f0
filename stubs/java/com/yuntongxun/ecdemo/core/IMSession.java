// Stand-in for the Yuntongxun IM demo library: the IM session's life: start() starts it
// after a login, end() ends it at log-off and drops the local contacts and conversations.
package com.yuntongxun.ecdemo.core;

import com.yuntongxun.ecdemo.storage.ContactStore;
import com.yuntongxun.ecdemo.storage.ConversationStore;

public class IMSession {
    private static final IMSession INSTANCE = new IMSession();

    public static IMSession getInstance() {
        return INSTANCE;
    }

    public void start() {
    }

    public void end() {
        ContactStore.clear();
        ConversationStore.getInstance().clear();
    }
}
