package com.velvador.ui;

import static org.junit.Assert.*;

import android.app.ProgressDialog;
import android.content.Intent;

import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.SetVersionRequest;
import com.velvador.bean.v1.SetVersionResponse;
import com.velvador.bean.v1.UserLoginResponse;
import com.velvador.testutil.AppTestBase;
import com.velvador.testutil.MountedStorageApp;
import com.velvador.testutil.TestServer;
import com.velvador.testutil.TestServer.Got;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings (map permission, update check, about, log off, password) and the update prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MountedStorageApp.class)
public class SettingsActivityTest extends AppTestBase {

	/** The app on a device with external storage (AppContext puts the update package there at start). */
	@Test
	public void mapPermissionUpdateCheckAboutAndLogOff() throws Exception {
		// user returns the account's id, used to read its settings on the server.
		String me = user("13400000001");
		SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals("修改地图授权成功!", click(a, R.id.checkbox_map_auth_switch));
		assertEquals("0", server.mapPermission(me)); // shown on, as the server starts
		// A second click flips the stored value back.
		click(a, R.id.checkbox_map_auth_switch);
		assertEquals("1", server.mapPermission(me));

		assertEquals(a.getString(R.string.str_current_is_the_latest), click(a, R.id.rl_check_update)); // 100 = ours
		// A server version above the app's opens the prompt.
		server.version = "101";
		click(a, R.id.rl_check_update);
		Intent update = next(a, UpdatePromptActivity.class);
		assertEquals("101", ((SetVersionResponse) update.getSerializableExtra("data")).getXbbh());
		// Opened from settings, not at start-up; the default true makes a missing extra fail.
		assertFalse(update.getBooleanExtra("mIsStartup", true));

		click(a, R.id.rl_about);
		next(a, AboutActivity.class);
		assertEquals("1.0.0", text(Robolectric.buildActivity(AboutActivity.class).setup().get(), R.id.tv_main_desc_version));

		// A saved password, so the log-off can be seen clearing it.
		config("user.passwd", "pw13400000001");
		click(a, R.id.logoff_btn);
		assertTrue(next(a, SplashActivity.class).getBooleanExtra("logoff", false));
		assertTrue(a.isFinishing());
		assertTrue(AppContext.getInstance().getSession().isEmpty());
		assertEquals("", config("user.passwd")); // no auto-login
	}

	@Test
	public void passwordRulesInOrderThenChangeOnTheServer() throws Exception {
		user("13400000002");
		ModifyPasswordActivity a = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
		// The last rule is checked by the server: a wrong original password is refused and the
		// screen stays open.
		checkRules(a, R.id.login_btn,
				null, null, "请先填写原密码",
				R.id.tv_original_passwd, "wrong1", "请先填写密码",
				R.id.tv_passwd, "abcde", "密码长度必须大于6!",
				R.id.tv_passwd, "abcdef", "请再次输入密码",
				R.id.tv_confirm_passwd, "abcdeF", "两次密码输入不一致!",
				R.id.tv_confirm_passwd, "abcdef", "原密码错误");
		assertFalse(a.isFinishing());
		// Accounts made by user have "pw" plus the number as password.
		type(a, R.id.tv_original_passwd, "pw13400000002");
		assertEquals("密码修改成功!", click(a, R.id.right_btn1)); // the title bar's save button submits too
		assertTrue(a.isFinishing());
		assertNotNull(this.<UserLoginResponse>call(h -> api.login("13400000002", "abcdef", h)).value);
	}

	/**
	 * The version answer comes from the test server, so the intent holds what the server sends;
	 * packagePath is the file it serves as the package.
	 */
	private UpdatePromptActivity prompt(String packagePath, boolean startup) throws InterruptedException {
		server.version = "101";
		server.packagePath = packagePath;
		SetVersionRequest request = new SetVersionRequest();
		request.setVersion("1.0.0");
		request.setType("android");
		Got<SetVersionResponse> got = call(h -> api.checkVersion(request, h));
		return Robolectric.buildActivity(UpdatePromptActivity.class,
				new Intent().putExtra("data", got.value).putExtra("mIsStartup", startup)).setup().get();
	}

	@Test
	public void updateDownloadsThePackageWithProgressAndOpensTheInstaller() throws Exception {
		File apk = File.createTempFile("velvador-", ".apk");
		// 300000 bytes, so 654 proves the whole file was written.
		Files.write(apk.toPath(), new byte[300000]);
		UpdatePromptActivity a = prompt(apk.getPath(), false);
		// The server's "101" is shown as "1.01".
		assertEquals("最新版本: 1.01\n", text(a, R.id.umeng_update_content));
		a.findViewById(R.id.umeng_update_id_ok).performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Once the download ends, progress reads 100 and the dialog is gone.
		TestServer.await();
		assertEquals(100, progress.getProgress());
		assertFalse(progress.isShowing());
		Intent install = next(a);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The package is written to AppContext's update path, on the storage MountedStorageApp
		// provides.
		assertEquals(AppContext.getInstance().getUpdateApkPath(), install.getData().getPath());
		assertEquals(300000, new File(install.getData().getPath()).length());
		assertTrue(a.isFinishing());
	}

	@Test
	public void updateMissingDataFailedDownloadCancelAndBack() throws Exception {
		UpdatePromptActivity none = Robolectric.buildActivity(UpdatePromptActivity.class).setup().get();
		assertEquals("无效的更新信息!", ShadowToast.getTextOfLatestToast());
		assertTrue(none.isFinishing());
		// A package that cannot be read fails the download: toast, close, no installer.
		UpdatePromptActivity failed = prompt("/nonexistent/velvador.apk", false);
		failed.findViewById(R.id.umeng_update_id_ok).performClick();
		TestServer.await();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("下载失败"));
		assertTrue(failed.isFinishing());
		assertNull(next(failed));

		// No package is needed; cancel at start-up goes on to the splash, while back on a manual
		// prompt only closes.
		UpdatePromptActivity atStartup = prompt("", true);
		atStartup.findViewById(R.id.umeng_update_id_cancel).performClick();
		next(atStartup, SplashActivity.class);
		assertTrue(atStartup.isFinishing());
		UpdatePromptActivity manual = prompt("", false);
		manual.onBackPressed();
		assertTrue(manual.isFinishing());
		assertNull(next(manual));
	}
}
