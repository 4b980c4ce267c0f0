// Stand-in for the Yuntongxun IM demo library: the local contact store (obfuscated name kept),
// kept in memory by contact id.
package com.yuntongxun.ecdemo.a;

import com.yuntongxun.ecdemo.ui.contact.ECContacts;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class b {
    private static final Map<String, ECContacts> CONTACTS = new LinkedHashMap<String, ECContacts>();

    /** Stores the contacts; returns how many were given. */
    public static synchronized int a(List<ECContacts> contacts) {
        for (ECContacts contact : contacts) {
            CONTACTS.put(contact.getContactid(), contact);
        }
        return contacts.size();
    }

    /** Stores one contact (its sex, 1 male or 2 female, is not kept). */
    public static synchronized void a(ECContacts contact, int sex) {
        CONTACTS.put(contact.getContactid(), contact);
    }

    /** Sets a contact's nickname, adding the contact when unknown. */
    public static synchronized void a(String contactId, String nickname) {
        get(contactId).setNickname(nickname);
    }

    /** Adds the contact when unknown (its photo URL is not kept). */
    public static synchronized void b(String contactId, String photoUrl) {
        get(contactId);
    }

    public static synchronized ECContacts find(String contactId) {
        return CONTACTS.get(contactId);
    }

    /** Drops every contact. */
    public static synchronized void a() {
        CONTACTS.clear();
    }

    private static ECContacts get(String contactId) {
        ECContacts contact = CONTACTS.get(contactId);
        if (contact == null) {
            contact = new ECContacts(contactId);
            CONTACTS.put(contactId, contact);
        }
        return contact;
    }
}
