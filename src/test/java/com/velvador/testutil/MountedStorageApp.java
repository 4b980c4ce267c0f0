package com.velvador.testutil;

import android.os.Environment;

import com.velvador.app.AppContext;

import org.robolectric.shadows.ShadowEnvironment;

/** The app on a host whose external storage is mounted (Robolectric starts without). */
public class MountedStorageApp extends AppContext {
	@Override
	public void onCreate() {
		// Set before super.onCreate, so whatever the app sets up at start already sees mounted
		// storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		super.onCreate();
	}
}
