/*
 * A table row that shows a ready-made view instead of standard fields; it is never a separator.
 */
package com.welvoria.ui.table;

import android.view.View;

public class TableCustomItem implements TableItem {

	private View customView;
	private boolean clickable;

	public View getCustomView() {
		return customView;
	}

	@Override
	public boolean isClickable() {
		return clickable;
	}

	@Override
	public boolean isSeparator() {
		return false;
	}

}
