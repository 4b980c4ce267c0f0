package com.velvador.api;

import apiserver.ApiServer;

import com.velvador.app.AppContext;
import com.velvador.bean.v1.UserGetyzmResponse;
import com.velvador.bean.v1.UserLoginResponse;
import com.velvador.bean.v1.UserRegRequest;
import com.velvador.bean.v1.UserRegResponse;
import com.velvador.testutil.TestServer;
import com.velvador.testutil.TestServer.Got;
import com.zalvilor.base.generic.Holder;

import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;

/** The app's ApiClient against the stand-in server; helpers to make users. */
abstract class ApiTestBase {

	ApiServer server;
	ApiClient api;

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
		api = AppContext.getInstance().getDataManager();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Makes one call and returns its holder once the reply is handled. */
	<T> Got<T> call(Consumer<Holder<T>> call) throws InterruptedException {
		Got<T> got = new Got<T>();
		call.accept(got);
		TestServer.await();
		return got;
	}

	/** Registers tel (password "pw"+tel) with the SMS code the server sent to it. */
	UserRegResponse register(String tel) throws InterruptedException {
		Got<UserGetyzmResponse> code = call(h -> api.getVerifyCode(tel, h));
		UserRegRequest reg = new UserRegRequest();
		reg.setTel(tel);
		reg.setDlmm("pw" + tel);
		reg.setDxyzmid(code.value.getDxyzmid());
		reg.setYzm(server.smsCode(tel));
		Got<UserRegResponse> got = call(h -> api.register(reg, h));
		return got.value;
	}

	/** Logs in as tel (the client keeps the session) and returns the login. */
	UserLoginResponse login(String tel) throws InterruptedException {
		Got<UserLoginResponse> got = call(h -> api.login(tel, "pw" + tel, h));
		return got.value;
	}
}
