package com.velvador.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velvador.R;
import com.velvador.api.Endpoints;
import com.velvador.bean.v1.UserLoginResponse;
import com.velvador.testutil.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register, and the agreement page in WebViewActivity. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AppTestBase {

	private RegisterActivity start() {
		return Robolectric.buildActivity(RegisterActivity.class).setup().get();
	}

	@Test
	public void registerWithSmsCodeThenLogIn() throws Exception {
		RegisterActivity reg = start();
		type(reg, R.id.edit_cellphone, "13900000021");
		// click returns the latest toast.
		assertEquals("验证码已发送!", click(reg, R.id.tv_get_captcha));
		// The code is read from the test server, which sent it.
		type(reg, R.id.edit_captcha, server.smsCode("13900000021"));
		type(reg, R.id.edit_passwd, "secret21");
		type(reg, R.id.edit_confirm_passwd, "secret21");
		((CheckBox) reg.findViewById(R.id.checkbox_i_have_read)).setChecked(true);
		assertEquals("注册成功, 请登陆!", click(reg, R.id.login_btn));
		assertTrue(reg.isFinishing());

		// The new account can log in with the password it chose.
		assertNotNull(this.<UserLoginResponse>call(h -> api.login("13900000021", "secret21", h)).value);
	}

	@Test
	public void fieldRulesInOrder() throws Exception {
		// Each triple types a value into a field, then clicks; the toast is the first rule still
		// broken. Five characters fail the length rule, six pass.
		checkRules(start(), R.id.login_btn,
				null, null, "请先填写手机号码",
				R.id.edit_cellphone, "13900000022", "请先填写手短信验证码",
				R.id.edit_captcha, "123456", "请先填写密码",
				R.id.edit_passwd, "12345", "密码长度必须大于6!",
				R.id.edit_passwd, "123456", "请再次输入密码",
				R.id.edit_confirm_passwd, "1234567", "两次密码输入不一致!",
				R.id.edit_confirm_passwd, "123456", "请先阅读并同意<<服务协议>>!");
	}

	@Test
	public void codeButtonCountsDownOrComesBackForRegisteredNumber() throws Exception {
		RegisterActivity reg = start();
		TextView button = (TextView) reg.findViewById(R.id.tv_get_captcha);
		assertEquals("请先填写手机号码", click(reg, R.id.tv_get_captcha));
		type(reg, R.id.edit_cellphone, "13900000023");
		click(reg, R.id.tv_get_captcha);
		// The countdown starts at 60 seconds; at 59 s the button is still off, after 61 s it is
		// back.
		assertEquals("重发(60秒)", button.getText().toString());
		assertFalse(button.isEnabled());
		idle(59000);
		assertFalse(button.isEnabled());
		idle(2000);
		assertEquals("获取验证码", button.getText().toString());
		assertTrue(button.isEnabled());

		// A registered number is refused, and the button keeps its label and stays enabled.
		register("13900000024", "secret24");
		type(reg, R.id.edit_cellphone, "13900000024");
		assertNotEquals("验证码已发送!", click(reg, R.id.tv_get_captcha));
		assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("已注册"));
		assertTrue(button.isEnabled());
		assertEquals("获取验证码", button.getText().toString());
	}

	@Test
	public void agreementOpensInWebViewWhichNeedsAUrl() throws Exception {
		RegisterActivity reg = start();
		reg.findViewById(R.id.tv_i_have_read).performClick();
		Intent intent = next(reg, WebViewActivity.class);
		assertEquals(Endpoints.getServiceAgreementUrl(), intent.getStringExtra("url"));
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals("服务协议", text(web, R.id.title_bar_title));
		assertEquals(Endpoints.getServiceAgreementUrl(), shadowOf((android.webkit.WebView) web.findViewById(R.id.wv_agreement)).getLastLoadedUrl());

		// Without a "url" extra the screen only toasts.
		Robolectric.buildActivity(WebViewActivity.class).setup();
		assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
	}
}
