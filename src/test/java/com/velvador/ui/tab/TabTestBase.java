package com.velvador.ui.tab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import apiserver.ApiServer;

import com.baidu.location.LocationClient;
import com.velvador.api.ApiClient;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.UserGetyzmResponse;
import com.velvador.bean.v1.UserLoginResponse;
import com.velvador.bean.v1.UserRegRequest;
import com.velvador.bean.v1.UserRegResponse;
import com.velvador.bean.v1.WifiSuccessRequest;
import com.velvador.bean.v1.WifiSuccessResponse;
import com.velvador.testutil.TestServer;
import com.velvador.testutil.TestServer.Got;
import com.zalvilor.base.generic.Holder;

import java.time.Duration;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;

/** Home-tab screens against the stand-in server; no location and no Wi-Fi connection yet. */
public abstract class TabTestBase {

	protected ApiServer server;
	protected ApiClient api;

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
		api = AppContext.getInstance().getDataManager();
		location(null, null);
		AppContext.getInstance().setInitialized(false);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected <T> T call(Consumer<Holder<T>> call) throws InterruptedException {
		Got<T> got = new Got<T>();
		call.accept(got);
		TestServer.await();
		return got.value;
	}

	/** Registers tel (password "pw"+tel) and logs in as it; returns the user id. */
	protected String user(String tel) throws InterruptedException {
		UserRegRequest reg = new UserRegRequest();
		reg.setTel(tel);
		reg.setDlmm("pw" + tel);
		reg.setDxyzmid(this.<UserGetyzmResponse>call(h -> api.getVerifyCode(tel, h)).getDxyzmid());
		reg.setYzm(server.smsCode(tel));
		this.<UserRegResponse>call(h -> api.register(reg, h));
		return login(tel);
	}

	protected String login(String tel) throws InterruptedException {
		return this.<UserLoginResponse>call(h -> api.login(tel, "pw" + tel, h)).getUserid();
	}

	/** Reports a connection to ssid/mac at 39.9,116.4; the first to report it shares it. */
	protected void report(String ssid, String mac, String pwd) throws InterruptedException {
		WifiSuccessRequest r = new WifiSuccessRequest();
		r.setWifi(ssid);
		r.setWfmac(mac);
		r.setWifipwd(pwd);
		r.setLat("39.9");
		r.setLon("116.4");
		this.<WifiSuccessResponse>call(h -> api.reportWifiConnection(r, h));
	}

	/** The position the Baidu location stand-in reports (null: none). */
	protected static void location(String lat, String lng) {
		if (lat == null) {
			System.clearProperty(LocationClient.PROP_LAT);
			System.clearProperty(LocationClient.PROP_LNG);
		} else {
			System.setProperty(LocationClient.PROP_LAT, lat);
			System.setProperty(LocationClient.PROP_LNG, lng);
		}
	}

	protected static void idle(long millis) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		TestServer.await();
	}

	protected static String next(Activity a) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}
}
