package com.velvador.util;

import android.app.Activity;
import android.content.Intent;

import com.velvador.app.AppContext;
import com.velvador.ui.SplashActivity;

/**
 * Log off: the session and the saved password are cleared (the user name stays for the login
 * form), and the app starts over at SplashActivity with "logoff" set, which skips the version
 * check; with no saved password it goes on to the login screen instead of logging in again.
 */
public class LogoutUtil {

	public static void logout(Activity activity) {
		// Cleared before the restart so the app is not taken as still initialized.
		AppContext.getInstance().setInitialized(false);
		AppContext.getInstance().getSession().clear();
		AppContext.getInstance().putConfigValue("user.passwd", "");

		Intent intent = new Intent(activity, SplashActivity.class);
		intent.putExtra("logoff", true);
		// The screens behind are closed, so back does not return to the logged-in screens.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		activity.finish();
	}
}
