package com.velvador.ui;

import static org.junit.Assert.*;

import android.view.View;

import com.velvador.R;
import com.velvador.testutil.AppTestBase;
import com.velvador.testutil.TestServer;
import com.velvador.ui.tab.HomeTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Start-up from SplashActivity, and the intro pages. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestBase {

	/** Starts the splash, lets the version check and any login answer, and waits out the delays. */
	private SplashActivity startUp() throws InterruptedException {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		TestServer.await();
		// A second wait, for the login the version answer starts.
		TestServer.await();
		// 2000 ms covers the splash delays before it moves on.
		idle(2000);
		return splash;
	}

	@Test
	public void startUpRoutes() throws Exception {
		next(startUp(), LoginActivity.class); // nothing saved
		// The version check toasts even when nothing is newer.
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

		// An empty "firstrun" sends start-up to the intro.
		config("firstrun", "");
		next(startUp(), AppIntroActivity.class);

		// "false" skips the intro; a newer version prompts and the splash finishes.
		config("firstrun", "false");
		server.version = "101";
		SplashActivity splash = startUp();
		next(splash, UpdatePromptActivity.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void savedLoginLogsInOrFallsBackToLogin() throws Exception {
		register("13900000001", "secret1");
		config("user.name", "13900000001");
		config("user.passwd", "secret1");
		next(startUp(), HomeTabActivity.class);

		config("user.passwd", "wrong1");
		next(startUp(), LoginActivity.class);
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serverDownToastsThenLogin() throws Exception {
		server.stop(); // its port stays the base URL, with nothing listening
		next(startUp(), LoginActivity.class);
		assertNotNull(ShadowToast.getTextOfLatestToast());
		// The toast is an error, not the version check's.
		assertNotEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void introStartButtonOnLastPageClearsFirstRun() throws Exception {
		config("firstrun", "");
		AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
		// Three pages; the start button stays hidden until the last.
		assertEquals(3, intro.viewPager.getAdapter().getCount());
		assertEquals(View.GONE, intro.startButton.getVisibility());
		intro.viewPager.setCurrentItem(2, false);
		intro.onPageScrolled(2, 0f, 0); // what the pager reports while a swipe scrolls
		assertEquals(View.VISIBLE, intro.startButton.getVisibility());
		intro.findViewById(R.id.start_button).performClick();
		assertEquals("false", config("firstrun"));
		next(intro, LoginActivity.class);
	}

	@Test
	public void introMovesOnAfterThreeSecondsOnLaterRuns() throws Exception {
		AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
		// Nothing has started at 2.9 s; by 3.1 s the login screen has.
		idle(2900);
		assertNull(next(intro));
		idle(200);
		next(intro, LoginActivity.class);
		assertTrue(intro.isFinishing());
	}
}
