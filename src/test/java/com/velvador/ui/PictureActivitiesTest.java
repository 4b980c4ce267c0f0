package com.velvador.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.velvador.R;

import com.velvador.testutil.MountedStorageApp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;

/** Choose a picture (camera, gallery, cancel) and rotate it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MountedStorageApp.class)
public class PictureActivitiesTest {

	private static PictureSelectActivity select() {
		return Robolectric.buildActivity(PictureSelectActivity.class).setup().get();
	}

	/**
	 * The angle's default 7 makes a missing extra fail; the angle is only checked when the result
	 * is OK.
	 */
	private static void assertResult(Activity a, int code, String path, int angle) {
		assertTrue(a.isFinishing());
		assertEquals(code, shadowOf(a).getResultCode());
		if (path != null)
			assertEquals(path, shadowOf(a).getResultIntent().getStringExtra("path"));
		if (code == Activity.RESULT_OK)
			assertEquals(angle, shadowOf(a).getResultIntent().getIntExtra("angle", 7));
	}

	/** The photo opens on the rotate screen, whose angle comes back with it. */
	private static void rotated(PictureSelectActivity a, String path, int angle) {
		// Choosing a picture does not finish the select screen; it waits for the rotate screen and
		// passes on the path and the angle it returns.
		Intent rotate = shadowOf(a).getNextStartedActivity();
		assertEquals(PictureRotateActivity.class.getName(), rotate.getComponent().getClassName());
		assertEquals(path, rotate.getStringExtra("picPath"));
		assertFalse(a.isFinishing());
		// Copying the rotate intent keeps its extras, with the angle added.
		shadowOf(a).receiveResult(rotate, Activity.RESULT_OK, new Intent(rotate).putExtra("angle", angle));
		assertResult(a, Activity.RESULT_OK, path, angle);
	}

	@Test
	public void cameraGalleryCancelAndOutsideTouch() throws Exception {
		ActivityController<PictureSelectActivity> controller = Robolectric.buildActivity(PictureSelectActivity.class).setup();
		controller.get().findViewById(R.id.btn_take_photo).performClick();
		Intent capture = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The camera is told where to write; the file does not exist until the camera has written
		// it.
		String path = ((Uri) capture.getParcelableExtra("output")).getPath();
		assertTrue(path.endsWith(".jpg") && !new File(path).exists());
		Thread.sleep(1000); // a new creation would name a new file
		PictureSelectActivity camera = controller.recreate().get(); // while the camera is open
		// The camera's result carries no data, so the path must be the one named before the
		// recreation.
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
		rotated(camera, path, 90);

		PictureSelectActivity gallery = select();
		gallery.findViewById(R.id.btn_pick_photo).performClick();
		Intent pick = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		Uri picked = Uri.parse("content://com.velvador.test/images/7");
		// A single row whose every column gives the file path.
		shadowOf(gallery.getContentResolver()).setCursor(picked, new BaseCursor() { // the media store's row
			public int getColumnIndex(String column) { return 0; }
			public boolean moveToFirst() { return true; }
			public String getString(int column) { return "/storage/DCIM/picked.jpg"; }
		});
		shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		rotated(gallery, "/storage/DCIM/picked.jpg", 0);

		PictureSelectActivity shared = select(); // a provider with no file path: its image is copied
		shared.findViewById(R.id.btn_pick_photo).performClick();
		Uri image = Uri.parse("content://com.velvador.test/shared/8");
		shadowOf(shared.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[] { 1, 2, 3 }));
		shadowOf(shared).receiveResult(shadowOf(shared).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(image));
		// The copy's path is what the rotate screen receives.
		String copy = shadowOf(shared).getNextStartedActivity().getStringExtra("picPath");
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(new File(copy).toPath()));

		PictureSelectActivity cancel = select();
		cancel.findViewById(R.id.btn_cancel).performClick();
		assertResult(cancel, Activity.RESULT_CANCELED, null, 0);
		PictureSelectActivity outside = select();
		// A touch-down the activity receives cancels the choice, as the cancel button does.
		outside.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertResult(outside, Activity.RESULT_CANCELED, null, 0);
	}

	/** Opens the rotate screen on a 60x30 picture and waits until it shows. */
	private static PictureRotateActivity rotate(File file, int... turns) throws Exception {
		// Polls up to 200 x 20 ms = 4 s for the 60-wide bitmap, idling the main looper so a posted
		// result can land.
		PictureRotateActivity a = Robolectric.buildActivity(PictureRotateActivity.class,
				new Intent().putExtra("picPath", file.getPath())).setup().get();
		ImageView view = (ImageView) a.findViewById(R.id.img_preview);
		for (int i = 0; i < 200 && !(view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 60); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View screen = a.getWindow().getDecorView(); // the screen is drawn before the first turn
		screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
		for (int id : turns)
			a.findViewById(id).performClick();
		return a;
	}

	@Test
	public void rotateTurnsAndReturnsTheAngle() throws Exception {
		// Wider than tall, so a quarter turn shows a picture taller than wide.
		File file = File.createTempFile("rotate", ".png");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		int left = R.id.rotate_btn_left, right = R.id.rotate_btn_right;
		Robolectric.buildActivity(PictureRotateActivity.class, new Intent().putExtra("picPath", "/none.png")).setup().get()
				.findViewById(left).performClick(); // nothing shown yet: nothing turns

		// Five right turns are 450 degrees, returned as 90.
		PictureRotateActivity a = rotate(file, right, right, right, right, right, R.id.bottom_btn_ok);
		Bitmap shown = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.img_preview)).getDrawable()).getBitmap();
		assertTrue(shown.getHeight() > shown.getWidth());
		assertResult(a, Activity.RESULT_OK, null, 90);
		// One left turn is returned as -90, not 270.
		assertResult(rotate(file, left, R.id.bottom_btn_ok), Activity.RESULT_OK, null, -90);
		// Cancel still returns OK, with the angle reset to 0.
		assertResult(rotate(file, left, R.id.bottom_btn_cancel), Activity.RESULT_OK, null, 0);
		PictureRotateActivity back = rotate(file, right);
		// Back behaves as cancel: OK with angle 0.
		back.onBackPressed();
		assertResult(back, Activity.RESULT_OK, null, 0);
	}
}
