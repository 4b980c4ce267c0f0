// Stand-in for the Yuntongxun IM demo library: the local contact store, kept in memory by
// contact id.
package com.yuntongxun.ecdemo.storage;

import com.yuntongxun.ecdemo.ui.contact.ECContacts;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactStore {
    private static final Map<String, ECContacts> CONTACTS = new LinkedHashMap<String, ECContacts>();

    /** Stores the contacts; returns how many were given. */
    public static synchronized int saveContacts(List<ECContacts> contacts) {
        for (ECContacts contact : contacts) {
            CONTACTS.put(contact.getContactid(), contact);
        }
        return contacts.size();
    }

    /** Stores one contact (its sex, 1 male or 2 female, is not kept). */
    public static synchronized void saveContact(ECContacts contact, int sex) {
        CONTACTS.put(contact.getContactid(), contact);
    }

    /** Sets a contact's nickname, adding the contact when unknown. */
    public static synchronized void updateNickname(String contactId, String nickname) {
        get(contactId).setNickname(nickname);
    }

    /** Adds the contact when unknown (its photo URL is not kept). */
    public static synchronized void updatePhotoUrl(String contactId, String photoUrl) {
        get(contactId);
    }

    public static synchronized ECContacts find(String contactId) {
        return CONTACTS.get(contactId);
    }

    /** Drops every contact. */
    public static synchronized void clear() {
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
