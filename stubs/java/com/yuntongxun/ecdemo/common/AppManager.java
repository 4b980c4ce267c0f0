// Stand-in for the Yuntongxun IM demo's AppManager (com.yuntongxun.ecdemo.common): the IM demo
// can't be had; it keeps the application context and the image file-name generator.
package com.yuntongxun.ecdemo.common;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class AppManager {

	/** Names the image loader's disk cache files after the MD5 of their URL. */
	public static final FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();

	private static Context context;

	public static void setContext(Context ctx) {
		context = ctx;
	}

	public static Context getContext() {
		return context;
	}
}
