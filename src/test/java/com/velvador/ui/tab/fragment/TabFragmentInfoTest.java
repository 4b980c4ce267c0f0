package com.velvador.ui.tab.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.FxJhmpsqRequest;
import com.velvador.bean.v1.MyGgxxRequest;
import com.velvador.bean.v1.UserGetyzmResponse;
import com.velvador.bean.v1.UserLoginResponse;
import com.velvador.bean.v1.UserRegRequest;
import com.velvador.bean.v1.UserRegResponse;
import com.velvador.testutil.TestServer;
import com.velvador.testutil.TestServer.Got;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J13 the mine tab: own header loaded on every resume. */
@RunWith(RobolectricTestRunner.class)
public class TabFragmentInfoTest {

	ApiServer server;

	@Before
	public void start() throws Exception {
		server = TestServer.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Registers tel (password "pw"+tel) and logs in as it; returns the user id. */
	public static String login(ApiServer server, String tel) throws InterruptedException {
		Got<UserGetyzmResponse> code = new Got<>();
		AppContext.getInstance().getDataManager().getVerifyCode(tel, code);
		TestServer.await();
		if (code.value != null) {
			UserRegRequest reg = new UserRegRequest();
			reg.setTel(tel);
			reg.setDlmm("pw" + tel);
			reg.setDxyzmid(code.value.getDxyzmid());
			reg.setYzm(server.smsCode(tel));
			AppContext.getInstance().getDataManager().register(reg, new Got<UserRegResponse>());
			TestServer.await();
		}
		Got<UserLoginResponse> got = new Got<>();
		AppContext.getInstance().getDataManager().login(tel, "pw" + tel, got);
		TestServer.await();
		return got.value.getUserid();
	}

	/**
	 * The stand-in server has no call that makes a merchant or reads the map permission: reach
	 * into its state for the user's field (set when value is not null); returns the field's value.
	 */
	public static Object userField(ApiServer server, String userid, String name, String value) throws Exception {
		Field users = ApiServer.class.getDeclaredField("users");
		users.setAccessible(true);
		Object user = ((Map<?, ?>) users.get(server)).get(userid);
		Field field = user.getClass().getDeclaredField(name);
		field.setAccessible(true);
		if (value != null)
			field.set(user, value);
		return field.get(user);
	}

	public static void makeMerchant(ApiServer server, String userid) throws Exception {
		userField(server, userid, "type", "1");
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String tags(View root) {
		ViewGroup cloud = (ViewGroup) root.findViewById(R.id.common_header_tag_cloud);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < cloud.getChildCount(); i++)
			sb.append(i > 0 ? "," : "").append(((TextView) cloud.getChildAt(i)).getText());
		return sb.toString();
	}

	private static int iconOf(View root) {
		return shadowOf(root.findViewById(R.id.iv_gender_icon).getBackground()).getCreatedFromResId();
	}

	@Test
	public void headerBadgeAndMerchantFollowTheServerOnEachResume() throws Exception {
		String other = login(server, "13700000002");
		String me = login(server, "13700000001");
		MyGgxxRequest gender = new MyGgxxRequest();
		gender.setType(0);
		gender.setLb(3);
		gender.setNr("0");
		AppContext.getInstance().getDataManager().updateUserInfo(gender, new Got<Boolean>());
		TestServer.await();
		ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
		TabFragmentInfo tab = new TabFragmentInfo();
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
		host.get().getSupportFragmentManager().executePendingTransactions();
		View root = tab.getView();
		assertEquals("旅行者,吃货,机车党", tags(root)); // sample tags until the reply

		TestServer.await();
		assertEquals("用户0001", text(root, R.id.tv_nickname));
		assertEquals("0", text(root, R.id.tv_total_exchange_count));
		assertEquals("0", text(root, R.id.tv_recent_exchange_count));
		assertEquals("", tags(root));
		assertEquals(View.INVISIBLE, root.findViewById(R.id.rl_message_count).getVisibility());
		assertEquals(View.VISIBLE, root.findViewById(R.id.rl_upgrade_btn).getVisibility());
		assertEquals(R.drawable.home_logo_nan, iconOf(root));

		// 100 requests from another user: the badge caps at 99; a merchant loses the upgrade row
		login(server, "13700000002");
		for (int i = 0; i < 100; i++) {
			FxJhmpsqRequest request = new FxJhmpsqRequest();
			request.setYhbm(me);
			AppContext.getInstance().getDataManager().exchangeCard(request, new Got<Boolean>());
			TestServer.await();
		}
		login(server, "13700000001");
		makeMerchant(server, me);
		host.pause().resume();
		TestServer.await();
		assertEquals(View.VISIBLE, root.findViewById(R.id.rl_message_count).getVisibility());
		assertEquals("99", text(root, R.id.tv_message_count));
		assertEquals(View.GONE, root.findViewById(R.id.rl_upgrade_btn).getVisibility());
		assertEquals(R.drawable.home_logo_shang, iconOf(root));
		assertNotNull(other);
	}
}
