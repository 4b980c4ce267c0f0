package com.velvador.ui;

import static org.junit.Assert.*;

import com.velvador.R;
import com.velvador.bean.v1.UserLoginResponse;
import com.velvador.testutil.AppTestBase;
import com.velvador.testutil.TestServer.Got;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reset password, and the forgotten-password form. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest extends AppTestBase {

	/**
	 * Returns "ok" on success, otherwise the server's error text.
	 */
	private String login(String tel, String pwd) throws InterruptedException {
		Got<UserLoginResponse> in = call(h -> api.login(tel, pwd, h));
		return in.value != null ? "ok" : in.error;
	}

	@Test
	public void resetWithSmsCodeReplacesPassword() throws Exception {
		register("13900000031", "oldpw31");
		ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
		type(reset, R.id.edit_cellphone, "13900000031");
		assertEquals("验证码已发送!", click(reset, R.id.tv_get_captcha));
		type(reset, R.id.edit_captcha, server.smsCode("13900000031"));
		type(reset, R.id.edit_passwd, "newpw31");
		type(reset, R.id.edit_confirm_passwd, "newpw31");
		assertEquals("密码重设成功, 请登陆!", click(reset, R.id.login_btn));
		assertTrue(reset.isFinishing());
		// The old password no longer works.
		assertEquals("手机号或密码错误", login("13900000031", "oldpw31"));
		assertEquals("ok", login("13900000031", "newpw31"));
	}

	@Test
	public void resetFieldRulesAndUnknownNumber() throws Exception {
		ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
		// The same rules in the same order as registering; the last check is the server refusing
		// an unregistered number.
		checkRules(reset, R.id.login_btn,
				null, null, "请先填写手机号码",
				R.id.edit_cellphone, "13900000032", "请先填写手短信验证码",
				R.id.edit_captcha, "123456", "请先填写密码",
				R.id.edit_passwd, "12345", "密码长度必须大于6!",
				R.id.edit_passwd, "123456", "请再次输入密码",
				R.id.edit_confirm_passwd, "1234567", "两次密码输入不一致!",
				R.id.edit_confirm_passwd, "123456", "该手机号未注册");
		// Asking a code for that number is refused with no countdown: the button stays enabled.
		assertEquals("该手机号未注册", click(reset, R.id.tv_get_captcha));
		assertTrue(reset.findViewById(R.id.tv_get_captcha).isEnabled());
	}

	@Test
	public void forgetPasswordFormRules() throws Exception {
		ForgetPasswordActivity form = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		// This form asks for the number with its own toast, ending in "!".
		assertEquals("请先填写手机号码!", click(form, R.id.tv_fetch_captcha));
		// Every empty field gives the same toast; only a mismatch is named.
		checkRules(form, R.id.login_btn,
				R.id.login_user_edit, "13900000033", "必填项目未填写",
				R.id.login_captcha_edit, "123456", "必填项目未填写",
				R.id.login_user_password, "abcdef", "必填项目未填写",
				R.id.login_user_password_confirm, "abcdeg", "两次密码不一致");
	}
}
