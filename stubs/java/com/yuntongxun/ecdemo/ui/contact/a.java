// Stand-in for the Yuntongxun IM demo library: contact logic (obfuscated name kept). b() gives the
// local contacts to store (here the current IM user); a(list) names the unnamed ones by their id.
package com.yuntongxun.ecdemo.ui.contact;

import com.yuntongxun.ecdemo.common.ChatManager;
import com.yuntongxun.ecdemo.core.ClientUser;

import java.util.ArrayList;
import java.util.List;

public class a {
    public static List<ECContacts> b() {
        List<ECContacts> contacts = new ArrayList<ECContacts>();
        ClientUser user = ChatManager.getClientUser();
        if (user != null) {
            ECContacts contact = new ECContacts();
            contact.a(user);
            contacts.add(contact);
        }
        return contacts;
    }

    public static List<ECContacts> a(List<ECContacts> contacts) {
        for (ECContacts contact : contacts) {
            if (contact.getNickname() == null || contact.getNickname().length() == 0) {
                contact.setNickname(contact.getContactid());
            }
        }
        return contacts;
    }
}
