package com.velvador.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.velvador.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;

/** J16 choose a picture (camera, gallery, cancel) and rotate it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureActivitiesTest {

	private static PictureSelectActivity select() {
		return Robolectric.buildActivity(PictureSelectActivity.class).setup().get();
	}

	@Test
	public void cameraWritesToANewFileAndGalleryResolvesThePath() {
		PictureSelectActivity camera = select();
		camera.findViewById(R.id.btn_take_photo).performClick();
		Intent capture = shadowOf(camera).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		String path = ((Uri) capture.getParcelableExtra("output")).getPath();
		assertTrue(path.endsWith(".jpg") && !new File(path).exists());
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
		assertTrue(camera.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		assertEquals(path, shadowOf(camera).getResultIntent().getStringExtra("path"));
		assertEquals(0, shadowOf(camera).getResultIntent().getIntExtra("angle", -1));

		PictureSelectActivity gallery = select();
		gallery.findViewById(R.id.btn_pick_photo).performClick();
		Intent pick = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		Uri picked = Uri.parse("content://com.velvador.test/images/7");
		shadowOf(gallery.getContentResolver()).setCursor(picked, new BaseCursor() {
			@Override
			public int getColumnIndexOrThrow(String column) {
				return 0;
			}

			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public String getString(int column) {
				return "/storage/DCIM/picked.jpg";
			}
		});
		shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
		assertEquals("/storage/DCIM/picked.jpg", shadowOf(gallery).getResultIntent().getStringExtra("path"));
	}

	@Test
	public void cancelAndOutsideTouchReturnCancelled() {
		PictureSelectActivity a = select();
		a.findViewById(R.id.btn_cancel).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
		PictureSelectActivity b = select();
		b.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(b.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
	}

	private static PictureRotateActivity rotate(String path) throws Exception {
		PictureRotateActivity a = Robolectric.buildActivity(PictureRotateActivity.class,
				new Intent().putExtra("picPath", path)).setup().get();
		ImageView view = (ImageView) a.findViewById(R.id.img_preview);
		for (int i = 0; i < 200 && width(view.getDrawable()) != 60; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(60, width(view.getDrawable()));
		return a;
	}

	private static int width(Drawable d) {
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
	}

	@Test
	public void rotateTurnsAndReturnsTheAngle() throws Exception {
		File file = File.createTempFile("rotate", ".png");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		PictureRotateActivity a = rotate(file.getPath());
		for (int i = 0; i < 5; i++)
			a.findViewById(R.id.rotate_btn_right).performClick();
		Bitmap shown = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.img_preview)).getDrawable()).getBitmap();
		assertTrue(shown.getHeight() > shown.getWidth());
		a.findViewById(R.id.bottom_btn_ok).performClick();
		ShadowActivity s = shadowOf(a);
		assertEquals(Activity.RESULT_OK, s.getResultCode());
		assertEquals(90, s.getResultIntent().getIntExtra("angle", -1));

		PictureRotateActivity left = rotate(file.getPath());
		left.findViewById(R.id.rotate_btn_left).performClick();
		left.findViewById(R.id.bottom_btn_ok).performClick();
		assertEquals(-90, shadowOf(left).getResultIntent().getIntExtra("angle", 0));

		PictureRotateActivity cancel = rotate(file.getPath());
		cancel.findViewById(R.id.rotate_btn_left).performClick();
		cancel.findViewById(R.id.bottom_btn_cancel).performClick();
		assertEquals(0, shadowOf(cancel).getResultIntent().getIntExtra("angle", -1));
		PictureRotateActivity back = rotate(file.getPath());
		back.findViewById(R.id.rotate_btn_right).performClick();
		back.onBackPressed();
		assertTrue(back.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
		assertEquals(0, shadowOf(back).getResultIntent().getIntExtra("angle", -1));
	}
}
