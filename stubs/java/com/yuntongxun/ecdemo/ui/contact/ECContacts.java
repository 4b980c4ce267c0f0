// Stand-in for the Yuntongxun IM demo library: one IM contact.
package com.yuntongxun.ecdemo.ui.contact;

import com.yuntongxun.ecdemo.core.ClientUser;

public class ECContacts {
    private String contactid;
    private String nickname;

    public ECContacts() {
    }

    public ECContacts(String contactid) {
        this.contactid = contactid;
    }

    /** Takes id and nickname from the user. */
    public void copyFrom(ClientUser user) {
        this.contactid = user.getUserId();
        this.nickname = user.getNickName();
    }

    public String getContactid() {
        return contactid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
