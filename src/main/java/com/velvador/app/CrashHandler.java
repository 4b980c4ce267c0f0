/*
 * Catches uncaught exceptions for the whole process, writes a crash log to external storage and
 * then kills the process. init installs the singleton as the default handler and keeps the
 * previous one. uncaughtException calls handleException, which shows a toast on its own looper
 * thread, gathers package and Build details into deviceInfo and writes them with the stack traces
 * through saveCrashLog. init must run before any crash, since context and logFilePrefix stay null
 * until then.
 */
package com.velvador.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance = new CrashHandler();

	private Thread.UncaughtExceptionHandler defaultHandler;

	private Context context;

	/**
	 * HashMap iteration order is unspecified, so the key=value lines come out in no fixed order.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();

	private String logFilePrefix;

	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd_HH-mm-ss");

	private CrashHandler() {

	}

	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * Returns false only for a null throwable; any other is handled here, and the caller then ends
	 * the process.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null)
			return false;

		// Toast needs a thread with a Looper, so a fresh thread prepares one and loops to keep the
		// toast shown.
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				Toast.makeText(context, "很抱歉,程序出现异常,正在收集日志，即将退出" ,
						Toast.LENGTH_LONG).show();
				Looper.loop();
			}
		}.start();

		collectDeviceInfo(context);
		// 保存日志
		saveCrashLog(ex);
		return true;
	}

	/**
	 * Returns the file name, or null if writing threw. When storage is not mounted, nothing is
	 * written but the name is still returned.
	 */
	private String saveCrashLog(Throwable ex) {
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}

		StringWriter writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		ex.printStackTrace(pw);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		pw.close();
		String result = writer.toString();
		sb.append(result);
		
		String fileName = null;
		try {
			long timestamp = System.currentTimeMillis();
			String time = dateFormat.format(new Date());
			// Joins the prefix, the formatted local time and the epoch milliseconds, so two
			// crashes within the same second still get different names.
			fileName = logFilePrefix + "-" + time + "-" + timestamp + ".log";
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String path = "";
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					path = Environment.getExternalStorageDirectory()
							.getAbsolutePath()
							+ File.separator + "vlog" + File.separator;
				}
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(path + fileName);
				try {
					fos.write(sb.toString().getBytes());
				} finally {
					fos.close();
				}
			}
		} catch (Exception e) {
			Log.e("CrashHandler", "an error occured while writing file...", e);
			fileName = null;
		}
		return fileName;
	}

	public void init(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		logFilePrefix = "viwesher_log";
	}

	@SuppressWarnings("deprecation")
	public void collectDeviceInfo(Context ctx) {

		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("CrashHandler", "an error occured when collect package info",
					e);
		}

		// get(null) works only on static fields. A non-static field or a null value throws, is
		// logged and skipped, and the loop goes on.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
				Log.d("CrashHandler", field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				Log.e("CrashHandler", "an error occured when collect crash info",
						e);
			}
		}

	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// For a non-null throwable, control reaches the else branch: it waits 3000 ms while the
		// toast thread runs, then kills the process. The previous handler gets the exception only
		// when ex is null and a handler was saved.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}

	}

}
