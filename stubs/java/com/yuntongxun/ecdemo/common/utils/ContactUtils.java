// Stand-in for the Yuntongxun IM demo's ContactUtils (com.yuntongxun.ecdemo.common.utils): the
// IM demo can't be had; init only records that it ran.
package com.yuntongxun.ecdemo.common.utils;

public class ContactUtils {

	private static boolean initialized;

	public static void init() {
		initialized = true;
	}

	public static boolean isInitialized() {
		return initialized;
	}
}
