package com.velvador.ui;

import static com.velvador.ui.tab.fragment.TabFragmentInfoTest.login;
import static com.velvador.ui.tab.fragment.TabFragmentInfoTest.userField;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import apiserver.ApiServer;

import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.SetVersionResponse;
import com.velvador.bean.v1.UserLoginResponse;
import com.velvador.testutil.TestServer;
import com.velvador.testutil.TestServer.Got;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J21 settings: map permission, password, update check, about, log off. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	ApiServer server;

	@Before
	public void start() throws Exception {
		server = TestServer.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	static String click(Activity a, int id) throws InterruptedException {
		ShadowToast.reset();
		a.findViewById(id).performClick();
		TestServer.await();
		return ShadowToast.getTextOfLatestToast();
	}

	static String next(Activity a) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void mapPermissionUpdateCheckAboutAndLogOff() throws Exception {
		String me = login(server, "13400000001");
		SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals("修改地图授权成功!", click(a, R.id.checkbox_map_auth_switch));
		assertEquals("1", userField(server, me, "wzsq", null));
		click(a, R.id.checkbox_map_auth_switch);
		assertEquals("0", userField(server, me, "wzsq", null));

		assertEquals(a.getString(R.string.str_current_is_the_latest), click(a, R.id.rl_check_update)); // server has 100 = ours
		server.version = "101";
		click(a, R.id.rl_check_update);
		Intent update = shadowOf(a).getNextStartedActivity();
		assertEquals(UpdatePromptActivity.class.getName(), update.getComponent().getClassName());
		assertEquals("101", ((SetVersionResponse) update.getSerializableExtra("data")).getXbbh());
		assertFalse(update.getBooleanExtra("mIsStartup", true));

		click(a, R.id.rl_about);
		assertEquals(AboutActivity.class.getName(), next(a));
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_main_desc_version)).getText().toString());

		AppContext.getInstance().putConfigValue("user.passwd", "pw13400000001");
		click(a, R.id.logoff_btn);
		Intent splash = shadowOf(a).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
		assertTrue(splash.getBooleanExtra("logoff", false));
		assertTrue(a.isFinishing());
		assertTrue(AppContext.getInstance().getSession().isEmpty());
		assertEquals("", AppContext.getInstance().getConfigValue("user.passwd"));
	}

	@Test
	public void passwordRulesInOrderThenChangeOnTheServer() throws Exception {
		login(server, "13400000002");
		ModifyPasswordActivity a = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
		String[][] steps = { { null, null, "请先填写原密码" }, { "old", "wrong1", "请先填写密码" }, { "new", "abcde", "密码长度必须大于6!" },
				{ "new", "abcdef", "请再次输入密码" }, { "confirm", "abcdeF", "两次密码输入不一致!" }, { "confirm", "abcdef", "原密码错误" },
				{ "old", "pw13400000002", "密码修改成功!" } };
		for (String[] step : steps) {
			if (step[0] != null) {
				int id = step[0].equals("old") ? R.id.tv_original_passwd : step[0].equals("new") ? R.id.tv_passwd : R.id.tv_confirm_passwd;
				((TextView) a.findViewById(id)).setText(step[1]);
			}
			assertEquals(step[2], click(a, step[2].equals("原密码错误") ? R.id.right_btn1 : R.id.login_btn));
			assertEquals(step[2].equals("密码修改成功!"), a.isFinishing());
		}
		Got<UserLoginResponse> again = new Got<>();
		AppContext.getInstance().getDataManager().login("13400000002", "abcdef", again);
		TestServer.await();
		assertNotNull(again.value);
	}
}
