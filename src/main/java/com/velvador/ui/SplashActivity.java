/*
 * Decides where the app goes at launch: to the update prompt, the intro screens, a
 * saved-credentials login to the home tabs, or the login screen. onCreate asks the server for the
 * latest version unless the logoff extra is set. routeToNextScreen then checks the first-run flag
 * and any stored credentials. Every failure path ends at LoginActivity after a short delay:
 * version-check errors and missing credentials go through the what-100 message, and login errors
 * go straight through startLoginDelayed.
 */
package com.velvador.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalvilor.base.generic.Holder;
import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.SetVersionRequest;
import com.velvador.bean.v1.SetVersionResponse;
import com.velvador.bean.v1.UserLoginResponse;
import com.velvador.ui.tab.HomeTabActivity;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;
import com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings;
import com.yuntongxun.ecdemo.common.utils.PreferenceUtils;

import java.io.InvalidClassException;

public class SplashActivity extends Activity {

	private boolean logoff = false;

	/**
	 * Message 100 adds a further 1000 ms, so a 500 ms delayed send reaches the login screen about
	 * 1.5 s later.
	 */
	private final Handler handler = new Handler( ) {
		@Override
		public void handleMessage (Message msg) {
			switch (msg.what) {
				case 100:
					startLoginDelayed(1000);
					break;
			}
		}
	};


	private void startLoginDelayed(int delay) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run () {
				// If the activity is already finishing, for example because the user left, no
				// LoginActivity is started.
				if (isFinishing())
					return;
				Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		}, delay);
	}

	private void loginUser(String username, String password) {
		// On success it opens the home tabs; on error it shows the message and falls back to the
		// login screen after 800 ms.
		AppContext.getInstance().getDataManager().login(username, password, new Holder<UserLoginResponse>() {
			@Override
			public void setValue(UserLoginResponse userLoginResponse) {
				Intent intent = new Intent(SplashActivity.this, HomeTabActivity.class);
				startActivity(intent);
				finish();
			}

			@Override
			public void onError(String s) {
				ToastUtil.show(SplashActivity.this, s);
				startLoginDelayed(800);
			}
		});
	}

	private void checkVersion() {
		SetVersionRequest request = new SetVersionRequest();
		request.setVersion(AppContext.getInstance().getPackageInfo2().versionName);
		request.setType("android");
		AppContext.getInstance().getDataManager().checkVersion(request, new Holder<SetVersionResponse>() {

			@Override
			public void setValue (SetVersionResponse res) {

				ToastUtil.show(SplashActivity.this, res.getXzdz());
				// The server's version value is trimmed and parsed as an int, with 0 if it cannot
				// be parsed. For example " 12 " becomes 12, which is greater than versionCode 11,
				// so the update prompt opens. A value that cannot be parsed never triggers an
				// update.
				if (StringUtils.toInt(res.getXbbh().trim(), 0) > AppContext.getInstance().getPackageInfo2().versionCode) {
					Intent intent = new Intent(SplashActivity.this, UpdatePromptActivity.class);
					intent.putExtra("data", res);
					// checkVersion runs only when logoff is false, so this passes true and the
					// prompt sends the user back here with logoff set if they decline.
					intent.putExtra("mIsStartup", !logoff);
					startActivity(intent);
					finish();
				} else {
					// 当前已是最新版本, 直接进入....
					ToastUtil.show(SplashActivity.this, R.string.str_current_is_the_latest);

					routeToNextScreen();
				}
			}

			@Override
			public void onError(String s) {
				ToastUtil.show(SplashActivity.this, s);
				handler.sendEmptyMessageDelayed(100, 500);
			}
		});
	}

	private void routeToNextScreen() {
		String firstRun = AppContext.getInstance().getConfigProperties().getProperty("firstrun");
		// A missing or empty property counts as first run. Boolean.valueOf gives true only for
		// "true" in any letter case, so any other stored text skips the intro.
		boolean isFirst = Boolean.valueOf(StringUtils.isEmpty(firstRun) ? "true" : firstRun);
		if (isFirst) {
			Intent intent = new Intent(SplashActivity.this, AppIntroActivity.class);
			startActivity(intent);
			finish();
		} else {
			// 尝试直接登录
			String username = AppContext.getInstance().getConfigProperties().getString("user.name", "");
			String password = AppContext.getInstance().getConfigProperties().getString("user.passwd", "");

			// Both the stored name and the stored password must be non-empty to try an automatic
			// login.
			if (StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
				handler.sendEmptyMessageDelayed(100, 500);
			} else {
				loginUser(username, password);
			}
		}
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);

		// UpdatePromptActivity sets logoff to true when it returns here, which skips the version
		// check on the second pass.
		logoff = getIntent().getBooleanExtra("logoff", false);

		try {
			PreferenceUtils.savePreference(ECPreferenceSettings.SETTINGS_REGIST_AUTO, "", true);
		} catch (InvalidClassException e) {
			e.printStackTrace();
		}

		AppContext.getInstance().setInitialized(false);

		if (!logoff) {
			// 检测更新, 如果需要更新就显示弹出窗口; 否则登录系统
			checkVersion();
		} else {
			routeToNextScreen();
		}
	}

}
