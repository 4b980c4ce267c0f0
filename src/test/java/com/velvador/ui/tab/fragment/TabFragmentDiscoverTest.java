package com.velvador.ui.tab.fragment;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvador.R;
import com.velvador.bean.v1.UserBasicInfo;
import com.velvador.testutil.AppTestBase;
import com.velvador.testutil.TestServer;
import com.velvador.ui.PersonActivityActivity;
import com.velvador.ui.widget.xlistview.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Discover: paged people list, refresh, load more, row -> person page. */
@RunWith(RobolectricTestRunner.class)
public class TabFragmentDiscoverTest extends AppTestBase {

	@Test
	public void pagesThroughPeopleAndOpensOne() throws Exception {
		// Registers the 12 users 13800000210 through 13800000221.
		for (int i = 10; i < 22; i++)
			register("138000002" + i);
		login("13800000210");
		profile(3, "1"); // 用户0210: female
		// Logged in as 0221, the other 11 users are listed as a page of 10 and then a page of 1.
		login("13800000221"); // 11 others: pages of 10 and 1

		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		TabFragmentDiscover discover = new TabFragmentDiscover();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discover).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		TestServer.await();
		ListView list = (ListView) host.findViewById(R.id.refresh_listview);
		assertEquals("发现", ((TextView) host.findViewById(R.id.common_header_title)).getText().toString());
		assertEquals(10, discover.items.size());

		discover.onLoadMore();
		TestServer.await();
		assertEquals(11, discover.items.size()); // page 2 follows page 1
		// Once the last page has arrived, the footer shows the no-more-data hint.
		assertEquals(host.getString(R.string.xlistview_footer_hint_no_more_data), hint(list, R.id.xlistview_footer_hint_textview));
		register("13800000222"); // would make a third page's request answer with nobody
		login("13800000221");
		discover.onLoadMore(); // past the last page: nothing asked
		TestServer.await();
		assertEquals(11, discover.items.size());

		discover.onRefresh();
		TestServer.await();
		// A refresh starts over at page 1, so only 10 rows remain.
		assertEquals(10, discover.items.size());
		int row = -1;
		for (int i = 0; i < discover.items.size(); i++)
			if (discover.items.get(i).nickname.equals("用户0210"))
				row = i;
		// List positions count header views first, so an item index is shifted by
		// getHeaderViewsCount.
		View rowView = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
		assertEquals("用户0210", ((TextView) rowView.findViewById(R.id.tv_nickname)).getText().toString());
		assertTrue(((TextView) rowView.findViewById(R.id.tv_connect_time)).getText().length() > 0);
		// The female profile set by profile(3, "1") shows home_logo_nv.
		assertEquals(R.drawable.home_logo_nv, org.robolectric.Shadows.shadowOf(
				rowView.findViewById(R.id.tv_gender).getBackground()).getCreatedFromResId());

		list.performItemClick(rowView, row + list.getHeaderViewsCount(), 0);
		Intent intent = next(host, PersonActivityActivity.class);
		assertEquals(discover.items.get(row).response.getYhbm(),
				((UserBasicInfo) intent.getSerializableExtra("data")).getUser_id());

		// An expired ticket fails the pull. The header hint returning to normal shows the refresh
		// ended anyway.
		api.getLoginInfo().setTicket("expired");
		((XListView) list).startRefresh(); // a failed pull ends too
		TestServer.await();
		assertEquals(host.getString(R.string.xlistview_header_hint_normal), hint(list, R.id.xlistview_header_hint_textview));
	}

	private static String hint(ListView list, int id) {
		return ((TextView) list.findViewById(id)).getText().toString();
	}
}
