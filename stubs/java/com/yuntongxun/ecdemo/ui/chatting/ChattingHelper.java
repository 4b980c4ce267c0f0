// Stand-in for the Yuntongxun IM demo library: the chatting helper. Field personInfoVersion is the
// own person info version; requestSync() asks for a sync of offline messages, isSynced() tells
// whether the sync is done and finishSync() completes it (the stand-in has no offline messages to
// fetch).
package com.yuntongxun.ecdemo.ui.chatting;

public class ChattingHelper {
    private static final ChattingHelper INSTANCE = new ChattingHelper();
    private static volatile boolean synced = true;

    public int personInfoVersion;

    public static ChattingHelper getInstance() {
        return INSTANCE;
    }

    public void requestSync() {
        synced = false;
    }

    public static boolean isSynced() {
        return synced;
    }

    public static void finishSync() {
        synced = true;
    }
}
