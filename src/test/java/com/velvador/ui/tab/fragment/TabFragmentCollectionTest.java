package com.velvador.ui.tab.fragment;

import static org.junit.Assert.*;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.velvador.R;
import com.velvador.bean.v1.UserBasicInfo;
import com.velvador.testutil.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J23: the friends list, hosted by an activity that adds it. */
@RunWith(RobolectricTestRunner.class)
public class TabFragmentCollectionTest extends AppTestBase {

	/** Eleven users share a hotspot each; me connects to all of them and so befriends them. */
	private void elevenFriends(String me) throws Exception {
		user(me);
		for (int i = 10; i <= 20; i++) {
			user("139000040" + i);
			report("Net" + i, "m" + i, "");
		}
		login(me);
		for (int i = 10; i <= 20; i++)
			report("Net" + i, "m" + i, "");
	}

	@Test
	public void friendsComePageByPageUnderTheirCountsAndOpenTheirPage() throws Exception {
		elevenFriends("13900000031");
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		TabFragmentCollection friends = new TabFragmentCollection();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, friends).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		idle(0);
		assertEquals("近期新增11个舍友, 累计有了11个舍友",
				((TextView) host.findViewById(R.id.common_header_sub_title)).getText().toString());
		assertEquals(10, friends.items.size());
		String newest = friends.items.get(0).profile.getWyid();

		ListView list = (ListView) host.findViewById(R.id.refresh_listview);
		list.performItemClick(null, 1, 0); // below the list header
		assertEquals(newest, ((UserBasicInfo) next(host).getSerializableExtra("data"))
				.getUser_id());

		friends.onLoadMore();
		idle(0);
		assertEquals(1, friends.items.size()); // page 2 of 2
		friends.onLoadMore(); // past the last page: nothing is asked
		idle(0);
		assertEquals(1, friends.items.size());

		api.getLoginInfo().setTicket("expired");
		friends.onRefresh(); // a failed page keeps the rows
		idle(0);
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(1, friends.items.size());
		user("13900000032"); // no friends: an empty page keeps the rows too
		friends.onRefresh();
		idle(0);
		assertEquals(1, friends.items.size());
	}
}
