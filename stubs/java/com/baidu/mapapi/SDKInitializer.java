// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi): the map SDK can't be had;
// initialize only records that it ran.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static boolean initialized;

	public static void initialize(Context context) {
		initialized = true;
	}

	public static boolean isInitialized() {
		return initialized;
	}
}
