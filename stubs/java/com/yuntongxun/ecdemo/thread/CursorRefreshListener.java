// Stand-in for the Yuntongxun IM demo library: told when a conversation's rows changed.
package com.yuntongxun.ecdemo.thread;

public interface CursorRefreshListener {
    void refresh(String conversationId);
}
