package com.zalvilor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the network of one type ("wifi" or "mobile", matched against
 * NetworkInfo.getTypeName() ignoring case) is the active, connected one.
 */
public class NetworkHelper {

	private final Context context;
	private final String typeName;

	public NetworkHelper(Context context, String typeName) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.typeName = typeName;
	}

	public String getTypeName() {
		return typeName;
	}

	/**
	 * True when the active network is connected and of this helper's type.
	 */
	public boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected() && typeName.equalsIgnoreCase(ni.getTypeName());
	}
}
