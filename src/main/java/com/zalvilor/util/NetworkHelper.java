package com.zalvilor.util;

import android.content.Context;

/**
 * The network helper AppContext keeps for one network type ("wifi"); nothing asks it yet.
 */
public class NetworkHelper {

	/**
	 * The arguments are neither kept nor checked; creating one does nothing.
	 */
	public NetworkHelper(Context context, String typeName) {
	}
}
