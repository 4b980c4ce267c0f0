package com.velvador.testutil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import apiserver.ApiServer;

import com.baidu.location.LocationClient;
import com.velvador.api.ApiClient;
import com.velvador.app.AppContext;
import com.velvador.bean.base.Result;
import com.velvador.bean.v1.*;
import com.velvador.testutil.TestServer.Got;
import com.zalvilor.base.generic.Holder;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/**
 * The app against the stand-in server, started for each test: no saved login, no location, no Wi-Fi
 * connected yet. Users have the password "pw"+tel unless given one.
 */
public abstract class AppTestBase {

	protected ApiServer server;
	protected ApiClient api;

	@Before
	public void startServer() throws Exception {
		// A new server for each test, so users, messages and activities never carry over to the
		// next test.
		server = TestServer.start();
		api = AppContext.getInstance().getDataManager();
		// Config lives in the AppContext singleton, so every setting a test may change is reset
		// here.
		config("firstrun", "false");
		config("user.name", "");
		config("user.passwd", "");
		config("user.remember.passwd", "false");
		location(null, null);
		AppContext.getInstance().setInitialized(false);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Makes one ApiClient call and returns its holder once the reply is handled. */
	protected <T> Got<T> call(Consumer<Holder<T>> call) throws InterruptedException {
		Got<T> got = new Got<T>();
		// call must start exactly one request. await waits for all FinalHttp workers, so the
		// holder is filled when this returns. On failure, value stays null and error holds the
		// message.
		call.accept(got);
		TestServer.await();
		return got;
	}

	/** Registers tel with the SMS code the server sent to it; returns the user id. */
	protected String register(String tel, String pwd) throws InterruptedException {
		UserRegRequest reg = new UserRegRequest();
		reg.setTel(tel);
		reg.setDlmm(pwd);
		// The dxyzmid from the code request goes into the same register request as the code the
		// server sent to tel.
		reg.setDxyzmid(this.<UserGetyzmResponse>call(h -> api.getVerifyCode(tel, h)).value.getDxyzmid());
		reg.setYzm(server.smsCode(tel));
		return this.<UserRegResponse>call(h -> api.register(reg, h)).value.getUserid();
	}

	protected String register(String tel) throws InterruptedException {
		return register(tel, "pw" + tel);
	}

	/** Logs in as tel (the client keeps the session); null if refused. */
	protected UserLoginResponse login(String tel) throws InterruptedException {
		return this.<UserLoginResponse>call(h -> api.login(tel, "pw" + tel, h)).value;
	}

	/** Registers tel and logs in as it; returns the user id. */
	protected String user(String tel) throws InterruptedException {
		register(tel);
		// Throws NullPointerException if the login is refused.
		return login(tel).getUserid();
	}

	/** Sets one profile field (my/ggxx category lb) of the logged-in user. */
	protected void profile(int lb, String value) throws InterruptedException {
		MyGgxxRequest request = new MyGgxxRequest();
		request.setLb(lb);
		request.setNr(value);
		// The Boolean reply is not checked, so a failed update only shows up in later asserts.
		this.<Boolean>call(h -> api.updateUserInfo(request, h));
	}

	protected static File photo() throws Exception {
		File photo = File.createTempFile("photo", ".jpg");
		// Three bytes are enough for the file to exist and upload. They are not a valid JPEG.
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		return photo;
	}

	protected void publish(String text, String tags) throws Exception {
		HdEditRequest request = new HdEditRequest();
		request.setNr(text);
		request.setBq(tags);
		// Two hex colours, separated by a comma.
		request.setColor("#112233,#445566");
		request.setFiles(photo());
		this.<Boolean>call(h -> api.editActivity(request, h));
	}

	/** The newest message of the logged-in user. */
	protected String lastMessage() throws InterruptedException {
		// Takes the first entry of the list. Throws if the user has no messages.
		return this.<Result<List<MessListResponse>>>call(h -> api.listMessages(new MessListRequest(), h)).value
				.getList().get(0).getNr();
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
		// Only lat is tested, so a non-null lat with a null lng makes setProperty throw.
		if (lat == null) {
			System.clearProperty(LocationClient.PROP_LAT);
			System.clearProperty(LocationClient.PROP_LNG);
		} else {
			System.setProperty(LocationClient.PROP_LAT, lat);
			System.setProperty(LocationClient.PROP_LNG, lng);
		}
	}

	protected static void config(String key, String value) {
		AppContext.getInstance().putConfigValue(key, value);
	}

	protected static String config(String key) {
		return AppContext.getInstance().getConfigValue(key);
	}

	/** Lets the main looper's clock run on, then waits for any server reply. */
	protected static void idle(long millis) throws InterruptedException {
		// idleFor moves the looper clock on, so delayed posts run. await then catches any request
		// they started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		TestServer.await();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks the view, waits for any server reply, and returns the toast it gave (or null). */
	protected static String click(Activity a, int id) throws InterruptedException {
		// Reset first, so a toast from an earlier step is not returned as this click's toast.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		TestServer.await();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Each step fills one field, then the submit button must give the next message. */
	protected static void checkRules(Activity a, int submitId, Object... fieldValueMessage) throws InterruptedException {
		// Steps are triples of (view id or null, text, expected toast). A null id clicks without
		// typing. The length must be a multiple of 3.
		for (int i = 0; i < fieldValueMessage.length; i += 3) {
			if (fieldValueMessage[i] != null)
				type(a, (Integer) fieldValueMessage[i], (String) fieldValueMessage[i + 1]);
			// Text typed in earlier steps stays, so each step adds to the fields of the one
			// before.
			assertEquals(fieldValueMessage[i + 2], click(a, submitId));
		}
	}

	/** The intent a started last (null: none). */
	protected static Intent next(Activity a) {
		// getNextStartedActivity removes what it returns, so each call gives the next started
		// intent, then null.
		return shadowOf(a).getNextStartedActivity();
	}

	/** The intent a started last, which must open expected. */
	protected static Intent next(Activity a, Class<?> expected) {
		Intent intent = next(a);
		// Throws NullPointerException if nothing was started.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
