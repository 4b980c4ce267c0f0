package com.velvador.ui.widget.xlistview;

/**
 * Base of the list rows' data: slideView is the row currently showing this item (set by the
 * adapter on every bind).
 */
public class ListItemBase {
	/**
	 * Null until an adapter first binds this item to a row.
	 */
	public SlideItemView slideView;
}
