package com.velvador.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import apiserver.ApiServer;

import com.velvador.api.ApiClient;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.*;
import com.velvador.testutil.TestServer;
import com.velvador.testutil.TestServer.Got;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/** Users (password "pw"+tel), profiles and activities on the stand-in server, for U3's screens. */
public abstract class PeopleTestBase {

	protected ApiServer server;
	protected ApiClient api;

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
		api = AppContext.getInstance().getDataManager();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected String register(String tel) throws InterruptedException {
		Got<UserGetyzmResponse> code = new Got<>();
		api.getVerifyCode(tel, code);
		TestServer.await();
		UserRegRequest reg = new UserRegRequest();
		reg.setTel(tel);
		reg.setDlmm("pw" + tel);
		reg.setDxyzmid(code.value.getDxyzmid());
		reg.setYzm(server.smsCode(tel));
		Got<UserRegResponse> got = new Got<>();
		api.register(reg, got);
		TestServer.await();
		return got.value.getUserid();
	}

	protected void login(String tel) throws InterruptedException {
		api.login(tel, "pw" + tel, new Got<UserLoginResponse>());
		TestServer.await();
	}

	/** Sets one profile field (my/ggxx category lb) of the logged-in user. */
	protected void profile(int lb, String value) throws InterruptedException {
		MyGgxxRequest request = new MyGgxxRequest();
		request.setLb(lb);
		request.setNr(value);
		api.updateUserInfo(request, new Got<Boolean>());
		TestServer.await();
	}

	protected static File photo() throws Exception {
		File photo = File.createTempFile("photo", ".jpg");
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		return photo;
	}

	protected void publish(String text, String tags) throws Exception {
		HdEditRequest request = new HdEditRequest();
		request.setNr(text);
		request.setBq(tags);
		request.setColor("#112233,#445566");
		request.setFiles(photo());
		api.editActivity(request, new Got<Boolean>());
		TestServer.await();
	}

	/** The newest message of the logged-in user. */
	protected String lastMessage() throws InterruptedException {
		Got<com.velvador.bean.base.Result<java.util.List<MessListResponse>>> msgs = new Got<>();
		api.listMessages(new MessListRequest(), msgs);
		TestServer.await();
		return msgs.value.getList().get(0).getNr();
	}

	/** Clicks the view, waits for the server and returns the latest toast. */
	protected static String click(Activity a, int id) throws InterruptedException {
		a.findViewById(id).performClick();
		TestServer.await();
		return ShadowToast.getTextOfLatestToast();
	}

	protected static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}
}
