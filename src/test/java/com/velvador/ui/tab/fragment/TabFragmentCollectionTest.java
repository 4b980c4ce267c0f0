package com.velvador.ui.tab.fragment;

import static org.junit.Assert.*;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.velvador.R;
import com.velvador.bean.v1.UserBasicInfo;
import com.velvador.testutil.AppTestBase;
import com.velvador.ui.widget.xlistview.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The friends list, hosted by an activity that adds it. */
@RunWith(RobolectricTestRunner.class)
public class TabFragmentCollectionTest extends AppTestBase {

	/** Eleven users share a hotspot each; me connects to all of them and so befriends them. */
	private void elevenFriends(String me) throws Exception {
		// Me is created first. Each of the others then reports its own hotspot, and me reporting
		// the same name and mac afterwards is what makes them friends.
		user(me);
		for (int i = 10; i <= 20; i++) {
			// i runs from 10 to 20, giving the 11 users 13900004010 through 13900004020.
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
		// Pages hold 10 rows, so 11 friends arrive as 10 and then 1.
		assertEquals(10, friends.items.size());
		String newest = friends.items.get(0).profile.getWyid();

		XListView list = (XListView) host.findViewById(R.id.refresh_listview);
		// Position 0 is the list header, so position 1 is the newest friend.
		list.performItemClick(null, 1, 0); // below the list header
		assertEquals(newest, ((UserBasicInfo) next(host).getSerializableExtra("data"))
				.getUser_id());

		friends.onLoadMore();
		idle(0);
		assertEquals(11, friends.items.size()); // page 2 of 2 follows page 1
		friends.onLoadMore(); // past the last page: nothing is asked
		idle(0);
		assertEquals(11, friends.items.size());

		String pull = host.getString(R.string.xlistview_header_hint_normal);
		// An expired ticket makes the next request fail with the login-expired toast.
		api.getLoginInfo().setTicket("expired");
		list.startRefresh(); // a failed page keeps the rows, and the pull ends
		idle(0);
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(11, friends.items.size());
		assertEquals(pull, header(list));
		// Switches to a user with no friends, so the refresh returns an empty page.
		user("13900000032"); // no friends: an empty page keeps the rows too
		list.startRefresh();
		idle(0);
		assertEquals(11, friends.items.size());
		assertEquals(pull, header(list));
	}

	private static String header(XListView list) {
		return ((TextView) list.findViewById(R.id.xlistview_header_hint_textview)).getText().toString();
	}
}
