/*
 * Data for one standard table row, read by the table view: an icon resource and a title color,
 * each skipped when below zero, plus a title, a subtitle, and click and separator flags.
 */
package com.welvoria.ui.table;

public class TableStandardItem implements TableItem{
	private int imageResId;

	private String title;
	private String subtitle;

	private int textColor;

	private boolean clickable;

	/**
	 * When true, the row only marks a group boundary and is not drawn.
	 */
	private boolean separator;

	public int getImageResId() {
		return imageResId;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public int getTextColor() {
		return textColor;
	}

	@Override
	public boolean isClickable() {
		return clickable;
	}

	@Override
	public boolean isSeparator() {
		return separator;
	}

	
}
