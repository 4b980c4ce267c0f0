package com.velvador.api;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import com.velvador.bean.v1.UserFpwdResponse;
import com.velvador.bean.v1.UserFpwdsetRequest;
import com.velvador.bean.v1.UserGetyzmResponse;
import com.velvador.bean.v1.UserLoginResponse;
import com.velvador.bean.v1.UserRegRequest;
import com.velvador.bean.v1.UserRegResponse;
import com.velvador.bean.v1.UserUserinfoRequest;
import com.velvador.bean.v1.UserUserinfoResponse;
import com.velvador.testutil.AppTestBase;
import com.velvador.testutil.TestServer.Got;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountApiTest extends AppTestBase {

	@Test
	public void registerWithSmsCodeThenLogin() throws Exception {
		String tel = "13800000001";
		Got<UserGetyzmResponse> code = call(h -> api.getVerifyCode(tel, h));
		assertEquals("y", code.value.getXyh());
		UserRegRequest reg = new UserRegRequest();
		reg.setTel(tel);
		reg.setDlmm("secret");
		reg.setDxyzmid(code.value.getDxyzmid());
		reg.setYzm("x" + server.smsCode(tel));
		Got<UserRegResponse> wrong = call(h -> api.register(reg, h));
		assertEquals("验证码错误", wrong.error);
		reg.setYzm(server.smsCode(tel));
		Got<UserRegResponse> ok = call(h -> api.register(reg, h));
		assertEquals(tel, ok.value.getTel());

		Got<UserGetyzmResponse> again = call(h -> api.getVerifyCode(tel, h));
		assertEquals("该手机号已注册", again.error);
		Got<UserLoginResponse> bad = call(h -> api.login(tel, "nope", h));
		assertEquals("手机号或密码错误", bad.error);
		Got<UserLoginResponse> in = call(h -> api.login(tel, "secret", h));
		assertEquals(ok.value.getUserid(), in.value.getUserid());
		assertSame(in.value, api.getLoginInfo());
		assertNotEquals(ok.value.getTicket(), in.value.getTicket()); // a ticket per login
	}

	@Test
	public void resetPasswordWithSmsCode() throws Exception {
		String tel = "13800000002";
		Got<UserFpwdResponse> unknown = call(h -> api.requestFindPwdCode(tel, h));
		assertEquals("该手机号未注册", unknown.error);
		register(tel);
		Got<UserFpwdResponse> code = call(h -> api.requestFindPwdCode(tel, h));
		UserFpwdsetRequest reset = new UserFpwdsetRequest();
		reset.setTel(tel);
		reset.setDlmm("newpw");
		reset.setDxyzmid(code.value.getDxyzmid());
		reset.setYzm(server.smsCode(tel));
		Got<Boolean> done = call(h -> api.confirmPasswordReset(reset, h));
		assertEquals(Boolean.TRUE, done.value);
		assertNull(login(tel));
		Got<UserLoginResponse> in = call(h -> api.login(tel, "newpw", h));
		assertNotNull(in.value.getTicket());
	}

	@Test
	public void userCallWithoutTicketIsRefused() throws Exception {
		register("13800000003"); // registered, but this client never logged in
		Got<UserUserinfoResponse> got = call(h -> api.getUserInfo(new UserUserinfoRequest(), h));
		assertEquals("登录已失效，请重新登录", got.error);
	}

	@Test
	public void replyThatIsNotJsonGivesTheClientsMessage() throws Exception {
		HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		portal.createContext("/", ex -> {
			byte[] page = "<html>Wi-Fi login</html>".getBytes();
			ex.sendResponseHeaders(200, page.length);
			ex.getResponseBody().write(page);
			ex.close();
		});
		portal.start();
		System.setProperty("velvador.api.base", "http://127.0.0.1:" + portal.getAddress().getPort());
		try {
			Got<UserLoginResponse> got = call(h -> api.login("13800000004", "pw", h));
			assertEquals("登陆失败", got.error);
		} finally {
			portal.stop(0);
		}
	}
}
