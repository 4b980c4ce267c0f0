// Stand-in for the Yuntongxun IM demo library: the chat manager. It holds the current IM user and
// starts a chat with a contact: the conversation is created and LauncherActivity opens it.
package com.yuntongxun.ecdemo.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecdemo.storage.ConversationStore;
import com.yuntongxun.ecdemo.ui.LauncherActivity;

public class ChatManager {
    private static ClientUser clientUser;

    public static void setClientUser(ClientUser user) {
        clientUser = user;
    }

    public static ClientUser getClientUser() {
        return clientUser;
    }

    /** Starts the chat with contactId; clearTop brings an open chat screen back to the front. */
    public static void startChatting(Context context, String contactId, String contactName, boolean clearTop) {
        ConversationStore.getInstance().getConversation(contactId, contactName);
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.putExtra(LauncherActivity.EXTRA_CONTACT_ID, contactId);
        intent.putExtra(LauncherActivity.EXTRA_CONTACT_NAME, contactName);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
