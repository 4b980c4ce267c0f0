package com.velvador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvador.app.AppContext;
import com.velvador.bean.v1.UserLoginResponse;
import com.velvador.testutil.MountedStorageApp;
import com.zalvilor.base.generic.Holder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * Starts the app in its host, Robolectric (not a test: surefire runs it only when named, see README).
 * -Dactivity=class (default SplashActivity), -Dextras=key=value,... , or -Dfragment=class to host a
 * fragment in a plain FragmentActivity; -Dconfig=key=value,... sets the app's stored settings first
 * (e.g. firstrun=false,user.name=TEL,user.passwd=PASSWORD for a saved login); -Dlogin=TEL/PASSWORD
 * logs in first, for a screen opened directly; -Dsteps=... acts as a
 * person would, steps split by ';': type:ID=TEXT, click:ID (a view id name, looked up in the dialog
 * on top first), tap:X,Y (screen pixels), hold:X,Y (long press), drag:X,Y,X2,Y2 (pull to refresh,
 * scroll), camera:PICTURE (the camera app asked for a photo takes
 * that file), back; -Dsteps=@FILE reads them from a file as they are written, until "quit".
 * Follows the screens the app opens until it settles after each step, prints toasts as they come,
 * then the screen with its visible texts, and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MountedStorageApp.class)
public class AppRunner {

	private final List<Activity> screens = new ArrayList<Activity>();
	private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<Activity, ActivityController<? extends Activity>>();
	private final Map<Activity, IntentForResult> startedBy = new HashMap<Activity, IntentForResult>();
	private final Map<IntentForResult, Activity> starters = new HashMap<IntentForResult, Activity>();
	/** The last intent for another app (camera, gallery, installer). */
	private IntentForResult external;
	private int toasts;

	@Test
	public void run() throws Exception {
		// Robolectric's clock starts in 1970: the app is to see today's date.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		String name = System.getProperty("activity", "com.velvador.ui.SplashActivity");
		Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
		for (String pair : System.getProperty("extras", "").split(",")) {
			// Only the first '=' splits, so "a=b=c" gives key a and value "b=c"; values are added
			// as strings.
			if (pair.contains("="))
				intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		for (String pair : System.getProperty("config", "").split(",")) {
			if (pair.contains("="))
				AppContext.getInstance().putConfigValue(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		// -Dlogin=TEL/PASSWORD: the app's session, as LoginActivity gets it, for screens opened directly
		String login = System.getProperty("login");
		if (login != null) {
			// The value must contain '/', else index 1 throws ArrayIndexOutOfBoundsException; a
			// password with '/' is cut there.
			AppContext.getInstance().getDataManager().login(login.split("/")[0], login.split("/")[1], new Holder<UserLoginResponse>() {
				@Override
				public void setValue(String error) {
					System.out.println("login: " + error);
				}
			});
			// Gives the login two seconds of main looper time to answer.
			settle(2);
		}
		// the device's Wi-Fi: -Dwifi=SSID/BSSID/CAPABILITIES,... scanned, -Dwifi.connected=SSID
		ShadowWifiManager wifi = shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE));
		List<ScanResult> scan = new ArrayList<ScanResult>();
		for (String network : System.getProperty("wifi", "").split(",")) {
			String[] parts = network.split("/");
			// Entries without exactly three parts, the empty default included, are skipped.
			if (parts.length == 3) {
				ScanResult result = new ScanResult();
				result.SSID = parts[0];
				result.BSSID = parts[1];
				result.capabilities = parts[2];
				scan.add(result);
			}
		}
		wifi.setScanResults(scan);
		if (System.getProperty("wifi.connected") != null)
			wifi.setConnectionInfo(new WifiInfo.Builder().setSsid(System.getProperty("wifi.connected").getBytes()).setNetworkId(1).build());
		String fragment = System.getProperty("fragment");
		if (fragment == null)
			start(intent);
		else
			host((Fragment) Class.forName(fragment).newInstance());
		settle(Integer.getInteger("seconds", 8));
		String steps = System.getProperty("steps", "");
		if (steps.startsWith("@")) {
			// steps from a file, one a line, read as they are written, until a line "quit"
			try (BufferedReader in = new BufferedReader(new FileReader(steps.substring(1)))) {
				show();
				// A null line means nothing new is written yet: the app runs one more second and
				// the read is tried again.
				for (String step = in.readLine(); !"quit".equals(step); step = in.readLine()) {
					if (step == null)
						settle(1);
					else if (step(step))
						show();
				}
			}
		} else {
			// Empty pieces, such as after a trailing ';', are skipped by step.
			for (String step : steps.split(";"))
				step(step);
			show();
		}
	}

	private boolean step(String step) throws Exception {
		if (step.isEmpty())
			return false;
		System.out.println("step " + step);
		if (step.equals("back"))
			top().onBackPressed();
		else if (step.startsWith("click:") && find(step.substring(6)) != null)
			find(step.substring(6)).performClick();
		else if (step.startsWith("click:") || step.startsWith("type:") && find(step.substring(5, step.indexOf('='))) == null)
			System.out.println("no view " + step.substring(step.indexOf(':') + 1) + " shown on this screen");
		else if (step.startsWith("camera:") && external != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(external.intent.getAction())) {
			// the camera app: writes the given picture where it was asked to and answers OK
			Uri output = external.intent.getParcelableExtra("output");
			// Only the URI's path is used, taken as a file path.
			Files.copy(new File(step.substring(7)).toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			shadowOf(starters.get(external)).callOnActivityResult(external.requestCode, Activity.RESULT_OK, new Intent());
			external = null;
		} else if (step.startsWith("tap:") || step.startsWith("drag:") || step.startsWith("hold:")) {
			// a finger down at the first point, held (hold), moved to the last one (drag) and lifted there
			String[] p = step.substring(step.indexOf(':') + 1).split(",");
			float x = Float.parseFloat(p[0]), y = Float.parseFloat(p[1]);
			// tap and hold give two numbers, so the finger lifts where it went down.
			float x2 = p.length > 2 ? Float.parseFloat(p[2]) : x, y2 = p.length > 2 ? Float.parseFloat(p[3]) : y;
			View root = top().getWindow().getDecorView();
			long t = SystemClock.uptimeMillis();
			// Coordinates are relative to the decor view, which are screen pixels when the window
			// fills the screen.
			root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			if (step.startsWith("hold:"))
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
			// Ten moves 20 ms apart: drag:0,0,0,500 moves 50 px each time, ending at t+200, and
			// the lift follows at t+220.
			for (int i = 1; p.length > 2 && i <= 10; i++)
				root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + (x2 - x) * i / 10, y + (y2 - y) * i / 10, 0));
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x2, y2, 0));
		} else if (step.startsWith("type:"))
			((TextView) find(step.substring(5, step.indexOf('=')))).setText(step.substring(step.indexOf('=') + 1));
		settle(Integer.getInteger("stepSeconds", 3));
		return true;
	}

	/** Prints the screen on top with its visible texts and saves it as a PNG. */
	private void show() throws Exception {
		Activity current = top();
		System.out.println("Screen: " + current.getClass().getName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// An open dialog is shown instead of the screen under it.
		View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
		printTexts(root, "  ");
		// At least 1 x 1, because createBitmap throws for a zero size, as before any layout.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File(System.getProperty("screen", "target/screen.png"));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + png.getAbsolutePath());
	}

	/** Runs the main looper for that long, following the screens the app opens and closes. */
	private void settle(int seconds) throws Exception {
		// Five rounds of 200 ms looper time make one second: 3 gives 15 rounds; the real sleep
		// lets other threads run meanwhile.
		for (int i = 0; i < seconds * 5; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			// Only the latest toast's text is read, so of two toasts in one round only the second
			// prints.
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			// started activities are queued for the whole app: the screen on top started them
			for (IntentForResult next; !screens.isEmpty() && (next = shadowOf(top()).getNextStartedActivityForResult()) != null;) {
				Activity starter = top();
				// No component means another app: the request is kept for a camera step, not
				// started.
				if (next.intent.getComponent() == null) {
					System.out.println("-> " + next.intent);
					external = next;
				} else {
					start(next.intent);
					startedBy.put(top(), next);
				}
				// Every request remembers its starter, which any result goes back to.
				starters.put(next, starter);
			}
			while (screens.size() > 1 && top().isFinishing()) {
				// a screen started for a result hands it back to the one that started it
				Activity done = screens.remove(screens.size() - 1);
				// A finishing new top is not resumed; the loop removes it next.
				if (!top().isFinishing())
					controllers.get(top()).resume();
				IntentForResult request = startedBy.get(done);
				// Plain starts are recorded with a negative request code and get no result.
				if (request != null && request.requestCode >= 0)
					shadowOf(starters.get(request)).callOnActivityResult(request.requestCode, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
			}
		}
	}

	private Activity top() {
		return screens.get(screens.size() - 1);
	}

	private View find(String idName) {
		int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.velvador");
		Dialog dialog = ShadowDialog.getLatestDialog();
		View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
		view = view != null ? view : top().findViewById(id);
		// A view hidden by itself or an ancestor counts as missing.
		return view != null && view.isShown() ? view : null;
	}

	private void host(Fragment fragment) {
		// setup takes the activity through create, start and resume.
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		FragmentActivity activity = controller.get();
		controllers.put(activity, controller);
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		screens.add(activity);
	}

	@SuppressWarnings("unchecked")
	private void start(Intent intent) throws ClassNotFoundException {
		System.out.println("-> " + intent.getComponent().getClassName());
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// The current screen is paused first, as Android pauses the old activity before the new
		// one starts.
		if (!screens.isEmpty() && !top().isFinishing())
			controllers.get(top()).pause();
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		controllers.put(controller.get(), controller);
		screens.add(controller.get());
	}

	private void printTexts(View view, String indent) {
		// An invisible or gone view hides its whole subtree from the listing.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i), indent);
	}
}
