package com.zalvilor.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

	@Test
	public void loadsTheFileInItsDirectoryAndResetEmptiesIt() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		SettingsStore store = new SettingsStore(context, null);
		assertTrue(store.load().isEmpty());
		// The file is written where the store reads it: file "settings" in the private app
		// directory "settings".
		try (FileWriter out = new FileWriter(new File(context.getDir("settings", Context.MODE_PRIVATE), "settings"))) {
			out.write("camera=on\n");
		}
		// The second load sees the write, so load reads the file each time it is called.
		assertEquals("on", store.load().getString("camera", ""));
		store.reset();
		assertTrue(store.load().isEmpty());
	}
}
