// Stand-in for the Yuntongxun IM demo library: the conversation store, in memory.
package com.yuntongxun.ecdemo.storage;

import com.yuntongxun.ecdemo.ui.contact.ECContacts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConversationStore {
    public static class Conversation {
        public final String contactId;
        public String name;
        public int unread;

        Conversation(String contactId, String name) {
            this.contactId = contactId;
            this.name = name;
        }

        /** The contact's stored nickname, else the conversation's name, else the id. */
        public String displayName() {
            ECContacts contact = ContactStore.find(contactId);
            if (contact != null && contact.getNickname() != null && contact.getNickname().length() > 0) {
                return contact.getNickname();
            }
            return name == null || name.length() == 0 ? contactId : name;
        }
    }

    private static final ConversationStore INSTANCE = new ConversationStore();
    private final Map<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();

    public static ConversationStore getInstance() {
        return INSTANCE;
    }

    /** Total unread messages. */
    public synchronized int getUnreadCount() {
        int total = 0;
        for (Conversation conversation : conversations.values()) {
            total += conversation.unread;
        }
        return total;
    }

    /** The conversation with contactId, created when missing. */
    public synchronized Conversation getConversation(String contactId, String name) {
        Conversation conversation = conversations.get(contactId);
        if (conversation == null) {
            conversation = new Conversation(contactId, name);
            conversations.put(contactId, conversation);
        } else if (name != null && name.length() > 0) {
            conversation.name = name;
        }
        return conversation;
    }

    public synchronized List<Conversation> getConversations() {
        return new ArrayList<Conversation>(conversations.values());
    }

    public synchronized void markRead(String contactId) {
        Conversation conversation = conversations.get(contactId);
        if (conversation != null) {
            conversation.unread = 0;
        }
    }

    /** Drops every conversation. */
    public synchronized void clear() {
        conversations.clear();
    }
}
