// Stand-in for the Yuntongxun IM demo's ContactUtils (com.yuntongxun.ecdemo.common.utils): the
// IM demo can't be had; init does nothing.
package com.yuntongxun.ecdemo.common.utils;

public class ContactUtils {

	public static void init() {
	}
}
