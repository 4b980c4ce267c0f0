package com.velvador.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import apiserver.ApiServer;

import com.velvador.app.AppContext;
import com.velvador.bean.v1.UserGetyzmResponse;
import com.velvador.bean.v1.UserRegRequest;
import com.velvador.bean.v1.UserRegResponse;
import com.velvador.testutil.TestServer;
import com.velvador.testutil.TestServer.Got;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/** The account screens against the stand-in server: users, config, form filling. */
abstract class AccountTestBase {

	ApiServer server;

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
		config("firstrun", "false");
		config("user.name", "");
		config("user.passwd", "");
		config("user.remember.passwd", "false");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static void config(String key, String value) {
		AppContext.getInstance().putConfigValue(key, value);
	}

	static String config(String key) {
		return AppContext.getInstance().getConfigValue(key);
	}

	/** Registers tel with password pwd through the ApiClient, with the SMS code the server sent. */
	void register(String tel, String pwd) throws InterruptedException {
		Got<UserGetyzmResponse> code = new Got<>();
		AppContext.getInstance().getDataManager().getVerifyCode(tel, code);
		TestServer.await();
		UserRegRequest reg = new UserRegRequest();
		reg.setTel(tel);
		reg.setDlmm(pwd);
		reg.setDxyzmid(code.value.getDxyzmid());
		reg.setYzm(server.smsCode(tel));
		AppContext.getInstance().getDataManager().register(reg, new Got<UserRegResponse>());
		TestServer.await();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Clicks the view, waits for any server reply, and returns the latest toast. */
	static String click(Activity a, int id) throws InterruptedException {
		a.findViewById(id).performClick();
		TestServer.await();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Each step fills one field, then the submit button must give the next message. */
	static void checkRules(Activity a, int submitId, Object... fieldValueMessage) throws InterruptedException {
		for (int i = 0; i < fieldValueMessage.length; i += 3) {
			if (fieldValueMessage[i] != null)
				type(a, (Integer) fieldValueMessage[i], (String) fieldValueMessage[i + 1]);
			assertEquals(fieldValueMessage[i + 2], click(a, submitId));
		}
	}

	static Class<?> next(Activity a) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		return intent == null ? null : classOf(intent);
	}

	static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
