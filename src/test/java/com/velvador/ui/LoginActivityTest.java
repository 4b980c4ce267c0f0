package com.velvador.ui;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.CheckBox;

import com.velvador.R;
import com.velvador.testutil.AppTestBase;
import com.velvador.ui.tab.HomeTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Log in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestBase {

	private LoginActivity start() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@Test
	public void loginWithAutoLoginOpensHomeAndRefillsNextTime() throws Exception {
		register("13900000011", "secret11");
		LoginActivity login = start();
		type(login, R.id.login_user_edit, "13900000011");
		type(login, R.id.login_passwd_edit, "secret11");
		((CheckBox) login.findViewById(R.id.checkbox_login_auto_login)).setChecked(true);
		click(login, R.id.login_btn);
		next(login, HomeTabActivity.class);
		assertTrue(login.isFinishing());
		assertEquals("13900000011", config("user.name"));
		assertEquals("secret11", config("user.passwd"));
		assertEquals("true", config("user.remember.passwd"));

		LoginActivity again = start();
		assertEquals("13900000011", text(again, R.id.login_user_edit));
		assertEquals("secret11", text(again, R.id.login_passwd_edit));
		assertTrue(((CheckBox) again.findViewById(R.id.checkbox_login_auto_login)).isChecked());
	}

	@Test
	public void emptyFieldsAndRefusalAndLinks() throws Exception {
		register("13900000012", "secret12");
		// Saved without the remember flag (startServer set it false), so the fields start empty
		// and the first step gets the empty-fields toast.
		config("user.name", "13900000012");
		config("user.passwd", "secret12");
		LoginActivity login = start();
		checkRules(login, R.id.login_btn,
				null, null, "用户名/密码为空!",
				R.id.login_user_edit, "13900000012", "用户名/密码为空!",
				R.id.login_passwd_edit, "wrong12", "手机号或密码错误");
		// A refused login opens nothing and clears the saved name and password.
		assertNull(next(login));
		assertEquals("", config("user.name"));
		assertEquals("", config("user.passwd"));

		login.findViewById(R.id.register_btn).performClick();
		next(login, RegisterActivity.class);
		login.findViewById(R.id.tv_login_forget_passwd).performClick();
		next(login, ResetPasswordActivity.class);
	}

	@Test
	public void logoffBroadcastReturnsToSplash() throws Exception {
		// Only a password is saved. The logoff broadcast must clear it.
		config("user.passwd", "secret13");
		LoginActivity screen = start();
		screen.sendBroadcast(new Intent("com.actions.logoff"));
		// Delivers the broadcast and runs what it posts within 10 ms of looper time.
		idle(10);
		Intent intent = next(screen, SplashActivity.class);
		assertTrue(intent.getBooleanExtra("logoff", false));
		assertTrue(screen.isFinishing());
		assertEquals("", config("user.passwd"));
	}
}
