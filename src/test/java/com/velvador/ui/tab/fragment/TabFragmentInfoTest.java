package com.velvador.ui.tab.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvador.R;
import com.velvador.bean.v1.FxJhmpsqRequest;
import com.velvador.testutil.AppTestBase;
import com.velvador.testutil.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The mine tab: own header loaded on every resume (its row clicks are behind the date check). */
@RunWith(RobolectricTestRunner.class)
public class TabFragmentInfoTest extends AppTestBase {

	private View root;

	private String text(int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private String tags() {
		ViewGroup cloud = (ViewGroup) root.findViewById(R.id.common_header_tag_cloud);
		String s = "";
		for (int i = 0; i < cloud.getChildCount(); i++)
			s += (i > 0 ? "," : "") + ((TextView) cloud.getChildAt(i)).getText();
		return s;
	}

	private int visibility(int id) {
		return root.findViewById(id).getVisibility();
	}

	private int genderIcon() {
		return shadowOf(root.findViewById(R.id.iv_gender_icon).getBackground()).getCreatedFromResId();
	}

	@Test
	public void headerBadgeAndMerchantFollowTheServerOnEachResume() throws Exception {
		// Names 13700000002 as a merchant on the server.
		server.merchants = "13700000002";
		user("13700000002");
		String me = user("13700000001");
		profile(3, "0"); // male
		ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
		TabFragmentInfo tab = new TabFragmentInfo();
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
		host.get().getSupportFragmentManager().executePendingTransactions();
		root = tab.getView();
		assertEquals("旅行者,吃货,机车党", tags()); // until the reply

		TestServer.await();
		// Once the reply arrives, the tag cloud is empty and both counts are 0.
		assertEquals("用户0001 0 0 ", text(R.id.tv_nickname) + " " + text(R.id.tv_total_exchange_count) + " "
				+ text(R.id.tv_recent_exchange_count) + " " + tags());
		// With no pending requests the message badge is INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, visibility(R.id.rl_message_count));
		assertEquals(View.VISIBLE, visibility(R.id.rl_upgrade_btn));
		assertEquals(R.drawable.home_logo_nan, genderIcon());

		// 100 requests from a merchant: the badge caps at 99; the merchant's own tab has no upgrade row
		login("13700000002");
		FxJhmpsqRequest request = new FxJhmpsqRequest();
		request.setYhbm(me);
		// 100 exchange requests from the merchant to me. The badge shows "99" rather than "100".
		for (int i = 0; i < 100; i++) {
			this.<Boolean>call(h -> api.exchangeCard(request, h));
		}
		login("13700000001");
		// The header is reloaded only on resume, so a pause and resume is needed to see the new
		// counts.
		host.pause().resume();
		TestServer.await();
		assertEquals(View.VISIBLE, visibility(R.id.rl_message_count));
		assertEquals("99", text(R.id.tv_message_count));
		login("13700000002");
		host.pause().resume();
		TestServer.await();
		assertEquals(View.INVISIBLE, visibility(R.id.rl_message_count));
		// A merchant has no upgrade row, and its gender icon is replaced by home_logo_shang.
		assertEquals(View.GONE, visibility(R.id.rl_upgrade_btn));
		assertEquals(R.drawable.home_logo_shang, genderIcon());
	}
}
