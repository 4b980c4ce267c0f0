/*
 * Serves list rows lazily from a database cursor, turning each row into a T through the subclass's
 * convertItem. The cursor is opened on first use via openCursor. The row count is cached in count,
 * where -1 means not yet read. refresh resets this state and calls requery, with the optional
 * callback told when it starts and ends.
 */
package com.yuntongxun.ecdemo.ui;

import android.content.Context;
import android.database.Cursor;
import android.widget.BaseAdapter;

import com.yuntongxun.ecdemo.thread.CursorRefreshListener;

import java.util.Map;

import junit.framework.Assert;

public abstract class CursorAdapter<T> extends BaseAdapter implements CursorRefreshListener {
    protected int count;
    protected RefreshCallback callback;
    protected Context context;
    protected T template;
    private Map<Integer, T> itemCache;
    private Cursor cursor;

    public CursorAdapter(Context context, T template) {
        this.context = context;
        this.template = template;
        // Starts unknown, so the first getCount asks the cursor.
        count = -1;
    }

    /**
     * Returns the current cursor, opening one first if none is set.
     */
    protected Cursor getCursor() {
        if (cursor == null) {
            openCursor();
            // openCursor must assign a cursor, for example through changeCursor, or this assertion
            // throws.
            Assert.assertNotNull(cursor);
        }
        return cursor;
    }

    protected abstract T convertItem(T item, Cursor unreadCursor);

    protected void changeCursor(Cursor cursor) {
        this.cursor = cursor;
        // A new cursor may hold a different number of rows, so the cached count is dropped.
        this.count = -1;
    }

    @Override
    public void refresh(String conversationId) {
        if (callback != null)
            callback.onRefreshStart();
        reset();
        requery();
        if (callback != null)
            callback.onRefreshEnd();
    }

    public void reset() {
        if (itemCache != null) {
            itemCache.clear();
        }
        if (cursor != null) {
            cursor.close();
        }
        count = -1;
    }

    protected abstract void requery();

    protected abstract void openCursor();

    @Override
    public int getCount() {
        if (count < 0) {
            // The count stays cached until changeCursor or reset sets it back to -1.
            count = getCursor().getCount();
        }
        return count;
    }

    @Override
    public T getItem(int position) {
        T v = null;
        // A negative position, or one that moveToPosition rejects, returns null.
        if (position >= 0 && getCursor().moveToPosition(position)) {
            if (itemCache == null) {
                // The same template object is passed to convertItem for every row.
                v = convertItem(template, getCursor());
            } else {
                v = itemCache.get(position);
                if (v == null) {
                    v = convertItem(null, getCursor());
                }
                itemCache.put(position, v);
            }
        }

        return v;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public interface RefreshCallback {
        void onRefreshStart();

        void onRefreshEnd();
    }

    public interface ChangeNotifier {
        void notifyChanged();
    }
}
