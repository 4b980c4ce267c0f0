package com.velvador.ui.widget.xlistview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvador.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

	private XListView list;
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new XListView(activity);
		// Three short rows fit in 800 px, so the list is at both its top and bottom and either
		// pull applies.
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
		// Without this the footer pull never calls onLoadMore.
		list.setPullLoadEnable(true);
		list.setXListViewListener(new XListView.PullListener() {
			public void onRefresh() { calls.add("refresh"); }
			public void onLoadMore() { calls.add("more"); }
		});
		list.setOnItemClickListener((parent, view, position, id) -> calls.add("click " + position));
		activity.setContentView(list);
		// The list is measured and laid out by hand so that touch events hit real row bounds.
		layout();
	}

	private void layout() {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}

	/** One finger drag from y to y + dy, then lift. */
	private void drag(float y, float dy) {
		long t = SystemClock.uptimeMillis();
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 1 }, { MotionEvent.ACTION_UP, 1 } }) {
			// DOWN is at y, then MOVE and UP at y + dy, 50 ms later. For example drag(100, 300)
			// touches 100, 400, 400.
			MotionEvent ev = MotionEvent.obtain(t, t + e[1] * 50, e[0], 100, y + e[1] * dy, 0);
			list.dispatchTouchEvent(ev);
			ev.recycle();
		}
		// Lets the header and footer spring-back animations finish before the next drag.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		layout();
	}

	private String footerHint() {
		return ((TextView) list.findViewById(R.id.xlistview_footer_hint_textview)).getText().toString();
	}

	@Test
	public void pullsRefreshAndLoadMoreUntilLoadFinished() {
		drag(100, 0); // a tap opens its row
		// A 30 px pull gives neither a refresh nor a click.
		drag(100, 30); // too short a pull: no refresh, and no click
		drag(100, 300);
		assertEquals(Arrays.asList("click 2", "refresh"), calls);
		// Drops the click so calls holds only pull events from here on.
		calls.remove(0);
		list.stopRefresh();

		drag(600, -300);
		// The earlier refresh plus the new load-more. Pulling up adds no refresh.
		assertEquals(Arrays.asList("refresh", "more"), calls);
		list.stopLoadMore();

		// After this, pulls up call nothing and the footer shows the no-more-data text.
		list.setLoadFinished();
		drag(600, -300);
		assertEquals(2, calls.size());
		assertEquals("没有更多数据了", footerHint());

		// A refresh starts over, so loading more is offered again.
		drag(100, 300);
		list.stopRefresh();
		drag(600, -300);
		assertEquals(Arrays.asList("refresh", "more", "refresh", "more"), calls);
	}

	@Test
	public void rowsSlideOpenOnlyWithSlideDeleteEnabled() {
		Activity activity = (Activity) list.getContext();
		final List<String> states = new ArrayList<String>();
		SlideItemView row = new SlideItemView(activity);
		row.setContentView(new TextView(activity));
		row.setOnSlideListener(new SlideItemView.ItemViewListener() {
			public void onSlideChanged(View view, int state) { states.add("" + state); }
		});
		list.setAdapter(new ArrayAdapter<String>(activity, 0, Arrays.asList("a")) {
			@Override
			public View getView(int position, View convertView, android.view.ViewGroup parent) {
				return row;
			}
		});
		layout();
		// 5 px below the row's top, so the sideways drags land on the row.
		float y = row.getTop() + 5;

		dragSideways(y);
		// Slide delete is off by default, so a sideways drag leaves the row unscrolled.
		assertEquals(0, row.getScrollX());

		list.setSlideDeleteEnable(true);
		dragSideways(y);
		// Opened, the row is scrolled by the delete button's width. The listener saw state 1, then
		// 2.
		assertEquals(row.findViewById(R.id.delete).getWidth(), row.getScrollX());
		assertEquals(Arrays.asList("1", "2"), states);
		row.reset();
		assertEquals(0, row.getScrollX());
	}

	private void dragSideways(float y) {
		long t = SystemClock.uptimeMillis();
		// Each entry is {action, x}: the finger goes 400, 300, 200, a 200 px drag left at a fixed
		// y and time.
		for (float[] e : new float[][] { { MotionEvent.ACTION_DOWN, 400 }, { MotionEvent.ACTION_MOVE, 300 }, { MotionEvent.ACTION_MOVE, 200 }, { MotionEvent.ACTION_UP, 200 } }) {
			MotionEvent ev = MotionEvent.obtain(t, t, (int) e[0], e[1], y, 0);
			list.dispatchTouchEvent(ev);
			ev.recycle();
		}
	}
}
