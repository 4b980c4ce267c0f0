// Stand-in for com.huewu.pla.lib.internal.PLA_AdapterView (PinterestLikeAdapterView): an adapter
// view with an item long-click listener and getItemAtPosition. Own code, written from the
// app's callers.
package com.huewu.pla.lib.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ScrollView;

public abstract class PLA_AdapterView<T extends Adapter> extends ScrollView {

	public interface OnItemLongClickListener {
		boolean onItemLongClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}

	protected OnItemLongClickListener itemLongClickListener;

	public PLA_AdapterView(Context context) {
		super(context);
	}

	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);

	public Object getItemAtPosition(int position) {
		T adapter = getAdapter();
		return (adapter == null || position < 0) ? null : adapter.getItem(position);
	}

	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		itemLongClickListener = listener;
	}
}
