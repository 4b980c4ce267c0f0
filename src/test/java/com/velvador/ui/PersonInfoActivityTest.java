package com.velvador.ui;

import static com.velvador.ui.tab.fragment.TabFragmentInfoTest.login;
import static com.velvador.ui.tab.fragment.TabFragmentInfoTest.makeMerchant;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.TextView;

import apiserver.ApiServer;

import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.UserUserinfoRequest;
import com.velvador.bean.v1.UserUserinfoResponse;
import com.velvador.testutil.TestServer;
import com.velvador.testutil.TestServer.Got;
import com.velvador.ui.UserInfoModifyActivity.ModifyType;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J14 own profile (person and merchant): fields, rows to the edit screen, avatar upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonInfoActivityTest {

	ApiServer server;

	@Before
	public void start() throws Exception {
		server = TestServer.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	static UserUserinfoResponse profile() throws InterruptedException {
		Got<UserUserinfoResponse> got = new Got<>();
		AppContext.getInstance().getDataManager().getUserInfo(new UserUserinfoRequest(), got);
		TestServer.await();
		return got.value;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks the row; the edit screen must get the type, the profile and the current value. */
	static void assertOpensModify(Activity a, int row, ModifyType type, String value) {
		a.findViewById(row).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(UserInfoModifyActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(type, intent.getSerializableExtra("type"));
		assertNotNull(intent.getSerializableExtra("default_value"));
		assertEquals(value, intent.getStringExtra("default_string"));
	}

	@Test
	public void personFieldsRowsAndAvatarUpload() throws Exception {
		login(server, "13600000001");
		PersonInfoActivity a = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
		TestServer.await();
		assertEquals("用户0001", text(a, R.id.tv_nickname));
		assertOpensModify(a, R.id.rl_nickname, ModifyType.MODIFY_NICKNAME, "用户0001");
		assertOpensModify(a, R.id.rl_gender, ModifyType.MODIFY_GENDER, "-1");
		assertOpensModify(a, R.id.rl_location, ModifyType.MODIFY_LOCATION, "");

		a.findViewById(R.id.rl_avatar).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(PictureSelectActivity.class.getName(), pick.getComponent().getClassName());

		// a noisy 1200x600 picture well over 550 KB, turned by 90 degrees
		Bitmap bmp = Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888);
		int[] px = new int[1200 * 600];
		Random random = new Random(1);
		for (int i = 0; i < px.length; i++)
			px[i] = 0xff000000 | random.nextInt(0x1000000);
		bmp.setPixels(px, 0, 1200, 0, 0, 1200, 600);
		File file = File.createTempFile("avatar", ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		long before = file.length();
		assertTrue(before > 800 * 1024);
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", file.getPath()).putExtra("angle", 90));
		for (int i = 0; i < 600 && !"修改头像成功!".equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
			TestServer.await();
		}
		assertEquals("修改头像成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(file.length() < before && file.length() >= 550 * 1024);
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), size);
		assertEquals(600, size.outWidth);
		assertFalse(profile().getTx().isEmpty());
	}

	@Test
	public void merchantFieldsAndRows() throws Exception {
		String me = login(server, "13600000002");
		makeMerchant(server, me);
		MerchantInfoActivity a = Robolectric.buildActivity(MerchantInfoActivity.class).setup().get();
		TestServer.await();
		assertEquals("用户0002", text(a, R.id.tv_nickname));
		assertOpensModify(a, R.id.rl_order_tel, ModifyType.MODIFY_ORDER_PHONE, "");
		assertOpensModify(a, R.id.rl_shop_hours, ModifyType.MODIFY_SHOP_HOURS, "");
		a.findViewById(R.id.iv_avatar).performClick();
		assertEquals(PictureSelectActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		shadowOf(Looper.getMainLooper()).idle();
	}
}
