/*
 * Table page built on FragmentBase. prepareContent sets a plain title bar with the app name and no
 * buttons, finds the UITableView, fills it from createItems() and lays out its groups. A click on
 * an item is mapped back by index into the items list and passed to onItemSelected. Subclasses
 * override createItems and onItemSelected to supply rows and handle clicks.
 */
package com.velvador.ui.tab.base;

import android.os.Bundle;

import com.welvoria.ui.table.TableStandardItem;
import com.welvoria.ui.widget.UITableView;
import com.velvador.R;

import java.util.ArrayList;
import java.util.List;

public abstract class UITabFragmentBase extends FragmentBase {

	private UITableView tableView;
	/**
	 * Kept so that a click index can be turned back into its item. It is replaced on each
	 * initTableView call.
	 */
	List<TableStandardItem> items = null;

	private class TableItemClickListener implements UITableView.OnItemClickListener {

		@Override
		public void onItemClick(int index) {
			// The index must match the order in which initTableView added the items.
			onItemSelected(index, items.get(index));
		}

	}

	protected void onItemSelected(int index, TableStandardItem item) {
	}

	@Override
	protected boolean prepareContent(Bundle savedInstanceState) {
		setTitleBarRes(null, R.string.app_name, null);
		tableView = (UITableView) findView(R.id.tableView);
		initTableView();
		tableView.layoutGroups();
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_uitabbase;
	}

	@Override
	protected void onContentReady(Bundle savedInstanceState) {

	}

	protected void initTableView() {
		tableView.setClickListener(new TableItemClickListener());

		items = createItems();
		// Clearing first keeps a repeated call from duplicating rows.
		tableView.clear();
		for (TableStandardItem item : items) {
			tableView.addItem(item);
		}
	}

	protected List<TableStandardItem> createItems() {
		return new ArrayList<TableStandardItem>();
	}
}
