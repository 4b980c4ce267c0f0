package com.velvador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvador.app.AppContext;
import com.velvador.testutil.MountedStorageApp;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host, Robolectric (not a test: surefire runs it only when named, see README).
 * -Dactivity=class (default SplashActivity), -Dextras=key=value,... , or -Dfragment=class to host a
 * fragment in a plain FragmentActivity; -Dconfig=key=value,... sets the app's stored settings first
 * (e.g. firstrun=false,user.name=TEL,user.passwd=PASSWORD for a saved login); follows the screens the app
 * opens until it settles, prints the last one with its visible texts and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MountedStorageApp.class)
public class AppRunner {

	@Test
	public void run() throws Exception {
		// Robolectric's clock starts in 1970: the app is to see today's date.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		String name = System.getProperty("activity", "com.velvador.ui.SplashActivity");
		Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
		for (String pair : System.getProperty("extras", "").split(",")) {
			if (pair.contains("="))
				intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		for (String pair : System.getProperty("config", "").split(",")) {
			if (pair.contains("="))
				AppContext.getInstance().putConfigValue(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		String fragment = System.getProperty("fragment");
		Activity current = fragment == null ? start(intent) : host((Fragment) Class.forName(fragment).newInstance());
		int seconds = Integer.getInteger("seconds", 8);
		for (int i = 0; i < seconds * 5; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Intent next = shadowOf(current).getNextStartedActivity();
			if (next != null && next.getComponent() == null)
				System.out.println("-> " + next);
			else if (next != null) {
				System.out.println("-> " + next.getComponent().getClassName());
				current = start(next);
			}
		}
		System.out.println("Screen: " + current.getClass().getName() + (current.isFinishing() ? " (finishing)" : ""));
		View root = current.getWindow().getDecorView();
		printTexts(root, "  ");
		if (ShadowToast.getTextOfLatestToast() != null)
			System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File(System.getProperty("screen", "target/screen.png"));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + png.getAbsolutePath());
	}

	private Activity host(Fragment fragment) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		return activity;
	}

	@SuppressWarnings("unchecked")
	private Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private void printTexts(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i), indent);
	}
}
