/*
 * The row contract: whether a row takes clicks and whether it ends a group.
 */
package com.welvoria.ui.table;

public interface TableItem {

	boolean isClickable();

	boolean isSeparator();
}
