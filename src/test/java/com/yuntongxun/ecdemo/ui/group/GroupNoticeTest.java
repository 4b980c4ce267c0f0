package com.yuntongxun.ecdemo.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;
import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A notice read from cursor columns 0..10 in order is written back under its column names. */
@RunWith(RobolectricTestRunner.class)
public class GroupNoticeTest {

    @Test
    public void cursorOrderToContentValues() {
        MatrixCursor cursor = new MatrixCursor(new String[] { "notice_id", "verifymsg", "admin",
                "confirm", "groupId", "member", "dateCreated", "groupName", "nickName", "type",
                "declared" });
        // Every column is compared as a string below, so the ints and the long must come out of
        // the values as the same text the cursor gives.
        cursor.addRow(new Object[] { "n1", "let me in", "boss", 1, "g1", "m1", 1453993958540L,
                "Group", "Nick", 3, "hello" });
        cursor.moveToFirst();
        GroupNotice notice = new GroupNotice();
        // The sender is set before loading, yet it must not be written back.
        notice.setSender("s1");
        notice.loadFromCursor(cursor);

        ContentValues values = notice.toContentValues();
        for (String column : cursor.getColumnNames()) {
            assertEquals(column, cursor.getString(cursor.getColumnIndex(column)), values.getAsString(column));
        }
        // isRead and version are not in the cursor and come out as 0.
        assertEquals(Integer.valueOf(0), values.getAsInteger("isRead"));
        assertEquals(Integer.valueOf(0), values.getAsInteger("version"));
        assertFalse(values.containsKey("sender"));
    }
}
