/*
 * Holds one group notice record and moves it between Android database rows and in-memory fields.
 * loadFromCursor fills the object from a Cursor by fixed column positions, and toContentValues
 * turns it back into named key/value pairs for a database write. The no-argument constructor
 * leaves every field at its default, while the int constructor also assigns a notice id and the
 * type.
 */
package com.yuntongxun.ecdemo.ui.group;

import android.content.ContentValues;
import android.database.Cursor;

import com.yuntongxun.ecdemo.common.utils.CodecUtils;

public class GroupNotice  {
    private String noticeId;
    private String sender;
    private String verifyMsg;
    private String admin;
    private int confirm;
    private String groupId;
    private String member;
    private long dateCreated;
    /**
     * Has no setter here, so it changes only through direct field access; both toContentValues and
     * toString use the field directly.
     */
    private int isRead;
    private String groupName;
    private String nickName;
    private int type;
    private String declared;

    /**
     * Has no setter and is not read from the cursor, so it stays 0 unless assigned elsewhere.
     */
    private int version;
    public GroupNotice() {
    }
    /**
     * The encode input is the millisecond count as text, for example 123 becomes "123", so two
     * notices built in the same millisecond pass identical input.
     */
    public GroupNotice(int type) {
        // notice id derived from the current timestamp
        setNoticeId(CodecUtils.encode(System.currentTimeMillis() + ""));
        setType(type);
    }

    public String getVerifyMsg() {
        return verifyMsg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }


    /**
     * Positions 0 to 10 must match the column order of the query that produced the cursor, because
     * a shifted column would land in the wrong field without any error. The method leaves sender,
     * isRead and version untouched.
     */
    public void loadFromCursor(Cursor cursor) {
        setNoticeId(cursor.getString(0));
        this.verifyMsg = cursor.getString(1);
        setAdmin(cursor.getString(2));
        setConfirm(cursor.getInt(3));
        setGroupId(cursor.getString(4));
        setMember(cursor.getString(5));
        setDateCreated(cursor.getLong(6));
        setGroupName(cursor.getString(7));
        setNickName(cursor.getString(8));
        setType(cursor.getInt(9));
        setDeclared(cursor.getString(10));
    }

    public void setVerifyMsg(String verifyMsg) {
        this.verifyMsg = verifyMsg;
    }

    /**
     * Writes 13 keys, and the key names must match the table's column names. The sender field is
     * not included.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("declared", getDeclared());
        values.put("verifymsg", this.verifyMsg);
        values.put("notice_id", getNoticeId());
        values.put("groupId", getGroupId());
        values.put("admin", getAdmin());
        values.put("member", getMember());
        values.put("isRead", isRead);
        values.put("confirm", getConfirm());
        values.put("dateCreated", getDateCreated());
        values.put("type", getType());
        values.put("nickName", getNickName());
        values.put("groupName", getGroupName());
        values.put("version", getVersion());
        return values;
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSender() {
        return sender;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public long getDateCreated() {
        return dateCreated;
    }

    public void setDeclared(String declared) {
        this.declared = declared;
    }

    public String getAdmin() {
        return admin;
    }
    public void setGroupId(final String groupId) {
        this.groupId = groupId;
    }

    public int getType() {
        return type;
    }


    public void setGroupName(final String groupName) {
        this.groupName = groupName;
    }

    public int getConfirm() {
        return confirm;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public int getVersion() {
        return version;
    }

    public void setNickName(final String nickName) {
        this.nickName = nickName;
    }

    public String getDeclared() {
        return declared;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMember() {
        return member;
    }

    public String getNickName() {
        return nickName;
    }

    @Override
    public String toString() {
        // Adds Object.toString (class name and hash code) directly after the isRead value, with no
        // separator between them.
        return "DemoGroupNotice{" +
                "content='" + this.verifyMsg + '\'' +
                ", isRead=" + isRead +
                super.toString() +
                '}';
    }


}
