package com.velvador.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import apiserver.ApiServer;

import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.SetVersionRequest;
import com.velvador.bean.v1.SetVersionResponse;
import com.velvador.testutil.TestServer;
import com.velvador.testutil.TestServer.Got;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J22 update prompt: version, download with progress, installer, failure, cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UpdatePromptActivityTest.MountedApp.class)
public class UpdatePromptActivityTest {

	/** The app on a device with its external storage mounted (AppContext picks the package path there at start). */
	public static class MountedApp extends AppContext {
		@Override
		public void onCreate() {
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			super.onCreate();
		}
	}

	ApiServer server;

	@Before
	public void start() throws Exception {
		server = TestServer.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	private SetVersionResponse newVersion(String packagePath) throws InterruptedException {
		server.version = "101";
		server.packagePath = packagePath;
		SetVersionRequest request = new SetVersionRequest();
		request.setVersion("1.0.0");
		request.setType("android");
		Got<SetVersionResponse> got = new Got<>();
		AppContext.getInstance().getDataManager().checkVersion(request, got);
		TestServer.await();
		return got.value;
	}

	private static UpdatePromptActivity open(SetVersionResponse data, boolean startup) {
		return Robolectric.buildActivity(UpdatePromptActivity.class,
				new Intent().putExtra("data", data).putExtra("mIsStartup", startup)).setup().get();
	}

	@Test
	public void downloadsThePackageWithProgressAndOpensTheInstaller() throws Exception {
		File apk = File.createTempFile("velvador-", ".apk");
		Files.write(apk.toPath(), new byte[300000]);
		UpdatePromptActivity a = open(newVersion(apk.getPath()), false);
		assertEquals("最新版本: 1.01\n", ((TextView) a.findViewById(R.id.umeng_update_content)).getText().toString());
		a.findViewById(R.id.umeng_update_id_ok).performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		TestServer.await();
		assertEquals(100, progress.getProgress());
		assertFalse(progress.isShowing());
		Intent install = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File got = new File(install.getData().getPath());
		assertEquals(AppContext.getInstance().getUpdateApkPath(), got.getPath());
		assertEquals(300000, got.length());
		assertTrue(a.isFinishing());
	}

	@Test
	public void missingDataFailedDownloadCancelAndBack() throws Exception {
		UpdatePromptActivity none = Robolectric.buildActivity(UpdatePromptActivity.class).setup().get();
		assertEquals("无效的更新信息!", ShadowToast.getTextOfLatestToast());
		assertTrue(none.isFinishing());

		SetVersionResponse gone = newVersion("/nonexistent/velvador.apk");
		UpdatePromptActivity failed = open(gone, false);
		failed.findViewById(R.id.umeng_update_id_ok).performClick();
		TestServer.await();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("下载失败"));
		assertTrue(failed.isFinishing());
		assertNull(shadowOf(failed).getNextStartedActivity());

		UpdatePromptActivity atStartup = open(gone, true);
		atStartup.findViewById(R.id.umeng_update_id_cancel).performClick();
		Intent splash = shadowOf(atStartup).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
		assertTrue(atStartup.isFinishing());
		UpdatePromptActivity manual = open(gone, false);
		manual.onBackPressed();
		assertTrue(manual.isFinishing());
		assertNull(shadowOf(manual).getNextStartedActivity());
	}
}
