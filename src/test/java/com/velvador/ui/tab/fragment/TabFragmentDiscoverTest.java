package com.velvador.ui.tab.fragment;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvador.R;
import com.velvador.bean.v1.UserBasicInfo;
import com.velvador.testutil.TestServer;
import com.velvador.ui.PeopleTestBase;
import com.velvador.ui.PersonActivityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J10 discover: paged people list, refresh, load more, row -> person page. */
@RunWith(RobolectricTestRunner.class)
public class TabFragmentDiscoverTest extends PeopleTestBase {

	@Test
	public void pagesThroughPeopleAndOpensOne() throws Exception {
		for (int i = 10; i < 22; i++)
			register("138000002" + i);
		login("13800000210");
		profile(3, "1"); // 用户0210: female
		login("13800000221"); // 11 others: pages of 10 and 1

		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		System.out.println("T33 " + System.currentTimeMillis());
		TabFragmentDiscover discover = new TabFragmentDiscover();
		System.out.println("T34 " + System.currentTimeMillis());
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discover).commit();
		System.out.println("T35 " + System.currentTimeMillis());
		host.getSupportFragmentManager().executePendingTransactions();
		System.out.println("T36 " + System.currentTimeMillis());
		TestServer.await();
		System.out.println("T37 " + System.currentTimeMillis());
		ListView list = (ListView) host.findViewById(R.id.refresh_listview);
		System.out.println("T38 " + System.currentTimeMillis());
		assertEquals("发现", ((TextView) host.findViewById(R.id.common_header_title)).getText().toString());
		System.out.println("T39 " + System.currentTimeMillis());
		assertEquals(10, discover.items.size());
		System.out.println("T40 " + System.currentTimeMillis());

		discover.onLoadMore();
		System.out.println("T42 " + System.currentTimeMillis());
		TestServer.await();
		System.out.println("T43 " + System.currentTimeMillis());
		assertEquals(1, discover.items.size());
		System.out.println("T44 " + System.currentTimeMillis());
		assertEquals(host.getString(R.string.xlistview_footer_hint_no_more_data), footerHint(list));
		System.out.println("T45 " + System.currentTimeMillis());
		register("13800000222"); // would make a third page's request answer with nobody
		login("13800000221");
		System.out.println("T47 " + System.currentTimeMillis());
		discover.onLoadMore(); // past the last page: nothing asked
		TestServer.await();
		System.out.println("T49 " + System.currentTimeMillis());
		assertEquals(1, discover.items.size());
		System.out.println("T50 " + System.currentTimeMillis());

		discover.onRefresh();
		System.out.println("T52 " + System.currentTimeMillis());
		TestServer.await();
		System.out.println("T53 " + System.currentTimeMillis());
		assertEquals(10, discover.items.size());
		System.out.println("T54 " + System.currentTimeMillis());
		int row = -1;
		System.out.println("T55 " + System.currentTimeMillis());
		for (int i = 0; i < discover.items.size(); i++)
			if (discover.items.get(i).nickname.equals("用户0210"))
				row = i;
		System.out.println("T58 " + System.currentTimeMillis());
		View rowView = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
		System.out.println("T59 " + System.currentTimeMillis());
		assertEquals("用户0210", ((TextView) rowView.findViewById(R.id.tv_nickname)).getText().toString());
		System.out.println("T60 " + System.currentTimeMillis());
		assertTrue(((TextView) rowView.findViewById(R.id.tv_connect_time)).getText().length() > 0);
		System.out.println("T61 " + System.currentTimeMillis());
		assertEquals(R.drawable.home_logo_nv, org.robolectric.Shadows.shadowOf(
				rowView.findViewById(R.id.tv_gender).getBackground()).getCreatedFromResId());
		System.out.println("T63 " + System.currentTimeMillis());

		list.performItemClick(rowView, row + list.getHeaderViewsCount(), 0);
		System.out.println("T65 " + System.currentTimeMillis());
		Intent intent = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
		System.out.println("T66 " + System.currentTimeMillis());
		assertEquals(PersonActivityActivity.class.getName(), intent.getComponent().getClassName());
		System.out.println("T67 " + System.currentTimeMillis());
		assertEquals(discover.items.get(row).response.getYhbm(),
				((UserBasicInfo) intent.getSerializableExtra("data")).getUser_id());
		System.out.println("T69 " + System.currentTimeMillis());
	}

	private static String footerHint(ListView list) {
		return ((TextView) list.findViewById(R.id.xlistview_footer_hint_textview)).getText().toString();
		System.out.println("T73 " + System.currentTimeMillis());
	}
}
