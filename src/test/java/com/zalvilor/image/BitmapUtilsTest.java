package com.zalvilor.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String[] result;

	/** A noisy PNG, which compresses badly, so it stays big. */
	private File noisePng(int w, int h) throws Exception {
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// A fixed seed gives the same pixels, and so the same file size, on every run.
		Random random = new Random(1);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				bmp.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
		File file = tmp.newFile();
		FileOutputStream out = new FileOutputStream(file);
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	private void compress(File file, int kb, int rotation) throws Exception {
		result = null;
		BitmapUtils.compressAsync(file.getPath(), kb, rotation, new BitmapUtils.CompressCallback() {
			@Override
			public void onCompressed(String path) {
				result = new String[] { path };
			}
		});
		// Polls for up to 400 × 25 ms = 10 s, idling the main looper each time so a callback
		// posted there can run. If it never comes, result stays null and the assertion below
		// throws.
		for (int i = 0; i < 400 && result == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The callback gives back the input path, so the file is replaced in place.
		assertEquals(file.getPath(), result[0]);
	}

	@Test
	public void bigFileIsRotatedAndRecompressedSmallOneKept() throws Exception {
		File big = noisePng(400, 300);
		long before = big.length();
		compress(big, 50, 90);
		// 50 KB is 51200 bytes. The new file must be smaller than before but not below that size.
		assertTrue(big.length() < before && big.length() >= 50 * 1024);
		Bitmap rotated = BitmapFactory.decodeFile(big.getPath());
		// A 90 degree turn swaps the sides, so 400 × 300 becomes 300 × 400.
		assertEquals(300, rotated.getWidth());
		assertEquals(400, rotated.getHeight());

		File small = noisePng(20, 20);
		long smallSize = small.length();
		compress(small, 50, 90);
		// A file already under 50 KB is left byte for byte, and unrotated.
		assertEquals(smallSize, small.length());
		assertEquals(20, BitmapFactory.decodeFile(small.getPath()).getWidth());

		// a big file of a plain picture: even quality 100 stays under the size, and it still ends
		File plain = tmp.newFile();
		FileOutputStream out = new FileOutputStream(plain);
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		// 100 KB of zeros after the PNG push the file over 50 KB, while the blank picture itself
		// compresses far below it.
		out.write(new byte[100 * 1024]);
		out.close();
		compress(plain, 50, 0);
		// With rotation 0 the width stays 400.
		assertEquals(400, BitmapFactory.decodeFile(plain.getPath()).getWidth());
	}
}
