// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi): the map SDK can't be had;
// initialize does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
