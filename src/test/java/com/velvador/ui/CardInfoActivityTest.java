package com.velvador.ui;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvador.R;
import com.velvador.bean.v1.UserBasicInfo;
import com.velvador.testutil.AppTestBase;
import com.velvador.testutil.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Another user's person and merchant cards; the card-exchange request from a person page. */
@RunWith(RobolectricTestRunner.class)
public class CardInfoActivityTest extends AppTestBase {

	private String other;

	private Intent twoUsers(Class<?> screen) throws Exception {
		// other is the user whose cards are shown. 0312 is the viewer.
		other = register("13800000311");
		register("13800000312");
		login("13800000311");
		// Profile categories: 3 with "0" shows as "男", 4 takes comma-separated tags (two tags
		// here), 6 is the school.
		profile(3, "0");
		profile(4, "读书,旅行");
		profile(6, "复旦大学");
		// Logging in last leaves the client's session on the viewer.
		login("13800000312");
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	@Test
	public void cardsShowTheOtherUser() throws Exception {
		Intent intent = twoUsers(PersonCardInfoActivity.class).putExtra("data", other);
		PersonCardInfoActivity card = Robolectric.buildActivity(PersonCardInfoActivity.class, intent).setup().get();
		TestServer.await();
		// The nickname ends with the last four digits of the tel: 13800000311 gives "用户0311".
		assertEquals("用户0311", text(card, R.id.tv_nickname));
		assertEquals("男", text(card, R.id.tv_gender));
		assertEquals("复旦大学", text(card, R.id.tv_graduate_from));
		ViewGroup tags = (ViewGroup) card.findViewById(R.id.tv_tags);
		tags.getChildAt(0).performClick();
		assertEquals("读书", ShadowToast.getTextOfLatestToast());

		// Same intent and "data" extra, opened as the merchant card.
		intent.setClass(card, MerchantCardInfoActivity.class);
		MerchantCardInfoActivity shop = Robolectric.buildActivity(MerchantCardInfoActivity.class, intent).setup().get();
		TestServer.await();
		assertEquals("用户0311", text(shop, R.id.tv_nickname));
		// Without "data", both card screens finish at once and toast the data error.
		assertTrue(Robolectric.buildActivity(MerchantCardInfoActivity.class).setup().get().isFinishing());
		assertTrue(Robolectric.buildActivity(PersonCardInfoActivity.class).setup().get().isFinishing());
		assertEquals("数据错误!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exchangeRequestFromThePersonPageBecomesTheOtherUsersMessage() throws Exception {
		Intent intent = twoUsers(PersonActivityActivity.class);
		UserBasicInfo user = new UserBasicInfo();
		user.setUser_id(other);
		// This screen takes a UserBasicInfo in "data", not the id string the card screens take.
		PersonActivityActivity page = Robolectric.buildActivity(PersonActivityActivity.class, intent.putExtra("data", user)).setup().get();
		TestServer.await();
		assertEquals(View.VISIBLE, page.findViewById(R.id.tv_add_friend).getVisibility());
		click(page, R.id.tv_add_friend);
		intent = next(page, AddFriendActivity.class);
		AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, intent).setup().get();
		assertEquals("用户0311", text(add, R.id.tv_nickname));
		// Two tag views, one for each tag in "读书,旅行".
		assertEquals(2, ((ViewGroup) add.findViewById(R.id.common_header_tag_cloud)).getChildCount());
		assertEquals("请输入问候语或者内容!", click(add, R.id.send_btn));
		((TextView) add.findViewById(R.id.edit_content)).setText("你好, 交换名片吧");
		assertEquals(add.getString(R.string.str_send_invite_success), click(add, R.id.send_btn));
		assertTrue(add.isFinishing());
		// Without the selected-user extra, AddFriendActivity finishes at once.
		intent.removeExtra("DATA_SELECTED_USER_DETAIL_INFO");
		assertTrue(Robolectric.buildActivity(AddFriendActivity.class, intent).setup().get().isFinishing());
		// Log in as the recipient to read the request as their newest message.
		login("13800000311");
		assertEquals("你好, 交换名片吧", lastMessage());
	}
}
