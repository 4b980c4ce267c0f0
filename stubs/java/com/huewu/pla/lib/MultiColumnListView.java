// Stand-in for com.huewu.pla.lib.MultiColumnListView (Pinterest-like multi-column list): a plain
// two-column waterfall. Rows are built from the adapter (no recycling) and each goes into the
// shorter column; it rebuilds whenever the adapter's data changes. Own code, written from the
// app's callers.
package com.huewu.pla.lib;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.huewu.pla.lib.internal.PLA_AdapterView;

public class MultiColumnListView extends PLA_AdapterView<ListAdapter> {

	private static final int COLUMNS = 2;
	private ListAdapter adapter;
	private final LinearLayout[] columns = new LinearLayout[COLUMNS];
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillColumns();
		}

		@Override
		public void onInvalidated() {
			fillColumns();
		}
	};

	public MultiColumnListView(Context context) {
		super(context);
		init(context);
	}

	public MultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < COLUMNS; i++) {
			columns[i] = new LinearLayout(context);
			columns[i].setOrientation(LinearLayout.VERTICAL);
			row.addView(columns[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		if (adapter != null)
			adapter.registerDataSetObserver(observer);
		fillColumns();
	}

	private void fillColumns() {
		int[] heights = new int[COLUMNS];
		for (LinearLayout column : columns)
			column.removeAllViews();
		if (adapter == null)
			return;
		int width = getWidth() > 0 ? getWidth() / COLUMNS : 0;
		for (int position = 0; position < adapter.getCount(); position++) {
			int shortest = 0;
			for (int i = 1; i < COLUMNS; i++)
				if (heights[i] < heights[shortest])
					shortest = i;
			final View view = adapter.getView(position, null, columns[shortest]);
			final int itemPosition = position;
			if (itemLongClickListener != null) {
				view.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						return itemLongClickListener.onItemLongClick(MultiColumnListView.this, v, itemPosition, adapter.getItemId(itemPosition));
					}
				});
			}
			columns[shortest].addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			// Heights are estimated by measuring at the column width, before any layout pass.
			view.measure(MeasureSpec.makeMeasureSpec(width, width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			heights[shortest] += view.getMeasuredHeight() + 1;
		}
	}
}
