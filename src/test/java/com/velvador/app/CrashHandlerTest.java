package com.velvador.app;

import static org.junit.Assert.*;

import android.os.Environment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Crash log. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	@Test
	public void uncaughtExceptionWritesALogWithDeviceVersionAndCauses() throws Exception {
		// the app installs it at start; its uncaughtException then ends the process, so the test
		// runs the part before that (handleException)
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		// The log is written under external storage, so storage is mounted first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The test reaches handleException by reflection and needs setAccessible to call it.
		Method handle = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
		handle.setAccessible(true);
		Exception crash = new RuntimeException("outer", new IllegalStateException("inner cause"));
		assertEquals(true, handle.invoke(CrashHandler.getInstance(), crash));

		File[] logs = new File(Environment.getExternalStorageDirectory(), "vlog").listFiles();
		// Exactly one file is expected, so nothing else may write to vlog during this test.
		assertEquals(1, logs.length);
		// Each log is named with the date, the time to the second, then a number, for example
		// "-2020-01-02_03-04-05-123.log".
		assertTrue(logs[0].getName().matches("viwesher_log-\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d-\\d+\\.log"));
		String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
		// The cause and a frame from this test must appear, so the whole stack trace is written
		// and not just the message.
		for (String expected : new String[] { "versionName=1.0.0", "versionCode=100", "MODEL=", "MANUFACTURER=",
				"java.lang.RuntimeException: outer", "Caused by: java.lang.IllegalStateException: inner cause",
				"at com.velvador.app.CrashHandlerTest" })
			assertTrue(expected, log.contains(expected));
	}
}
