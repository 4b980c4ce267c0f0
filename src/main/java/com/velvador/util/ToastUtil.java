package com.velvador.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	/**
	 * One shared Toast is reused, so a new message replaces the one on screen instead of queuing
	 * behind it.
	 */
	private static Toast toast;

	/**
	 * Show Toast
	 * @param strId resource id
	 */
	public static void show(Context context, int strId) {
		if (toast == null) {
			toast = Toast.makeText(context, strId, Toast.LENGTH_SHORT);
		} else {
			// Reuse changes only the text. The duration and context stay those of the first toast
			// created, whichever method is called.
			toast.setText(strId);
		}
		toast.show();
	}

	/**
	 * Show Toast
	 * @param text String to show
	 */
	public static void show(Context context, CharSequence text) {
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}
	
	/**
	 * Show Toast and last more time
	 * @param strId resource id
	 */
	public static void showLong(Context context, int strId) {
		if (toast == null) {
			toast = Toast.makeText(context, strId, Toast.LENGTH_LONG);
		} else {
			toast.setText(strId);
		}
		toast.show();
	}

	/**
	 * Show Toast and last more time
	 * @param text String to show
	 */
	public static void showLong(Context context, CharSequence text) {
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		} else {
			toast.setText(text);
		}
		toast.show();
	}

}
