// Stand-in for the Yuntongxun IM demo library: contact logic. getLocalContacts() gives the local
// contacts to store (here the current IM user); fillMissingNicknames(list) names the unnamed ones
// by their id.
package com.yuntongxun.ecdemo.ui.contact;

import com.yuntongxun.ecdemo.common.ChatManager;
import com.yuntongxun.ecdemo.core.ClientUser;

import java.util.ArrayList;
import java.util.List;

public class ContactLogic {
    public static List<ECContacts> getLocalContacts() {
        List<ECContacts> contacts = new ArrayList<ECContacts>();
        ClientUser user = ChatManager.getClientUser();
        if (user != null) {
            ECContacts contact = new ECContacts();
            contact.copyFrom(user);
            contacts.add(contact);
        }
        return contacts;
    }

    public static List<ECContacts> fillMissingNicknames(List<ECContacts> contacts) {
        for (ECContacts contact : contacts) {
            if (contact.getNickname() == null || contact.getNickname().length() == 0) {
                contact.setNickname(contact.getContactid());
            }
        }
        return contacts;
    }
}
