package com.welvoria.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvador.R;
import com.welvoria.ui.table.TableStandardItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UITableViewTest {

	private static TableStandardItem item(final String title, final boolean separator) {
		return new TableStandardItem() {
			public String getTitle() { return title; }
			public boolean isSeparator() { return separator; }
			// Separators are not clickable, so they can never reach the click listener.
			public boolean isClickable() { return !separator; }
			public int getImageResId() { return -1; }
			public int getTextColor() { return -1; }
		};
	}

	@Test
	public void groupsGetSpacersAndPositionsCountThem() {
		UITableView table = new UITableView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
		final List<Integer> clicks = new ArrayList<Integer>();
		table.setClickListener(new UITableView.OnItemClickListener() {
			public void onItemClick(int position) { clicks.add(position); }
		});
		for (TableStandardItem i : Arrays.asList(item("A", false), item(null, true), item("B", false), item("C", false)))
			table.addItem(i);
		table.layoutGroups();

		LinearLayout rows = (LinearLayout) table.findViewById(R.id.buttonsContainer);
		// A alone, a spacer, then B and C as one group.
		assertEquals(4, rows.getChildCount());
		assertEquals("A", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
		// These items have no subtitle, so the subtitle view must be hidden.
		assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.subtitle).getVisibility());
		assertEquals("C", ((TextView) rows.getChildAt(3).findViewById(R.id.title)).getText().toString());
		rows.getChildAt(0).performClick();
		rows.getChildAt(3).performClick();
		// Positions count the spacer row, so C reports 3, not 2.
		assertEquals(Arrays.asList(0, 3), clicks);

		// clear must empty both the row views and the item count.
		table.clear();
		assertEquals(0, rows.getChildCount());
		assertEquals(0, table.getCount());
	}
}
