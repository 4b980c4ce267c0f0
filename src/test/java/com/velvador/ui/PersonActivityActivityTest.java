package com.velvador.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huewu.pla.lib.MultiColumnListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvador.R;
import com.velvador.bean.v1.FxWyinfoResponse;
import com.velvador.bean.v1.UserBasicInfo;
import com.velvador.testutil.TestServer;
import com.yuntongxun.ecdemo.ui.LauncherActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

/** J11 a person's page, and the photo view it opens (J16). */
@RunWith(RobolectricTestRunner.class)
public class PersonActivityActivityTest extends PeopleTestBase {

	@Test
	public void showsProfileTagsAndWaterfallThenOpensCardPhotoAndChat() throws Exception {
		UserBasicInfo user = new UserBasicInfo();
		user.setUser_id(register("13800000301"));
		register("13800000302");
		login("13800000301");
		profile(5, "上海");
		publish("周末徒步", "户外,运动");
		login("13800000302");

		PersonActivityActivity page = Robolectric.buildActivity(PersonActivityActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonActivityActivity.class).putExtra("data", user)).setup().get();
		TestServer.await();
		assertEquals("用户0301", text(page, R.id.tv_nickname));
		assertEquals("上海", text(page, R.id.tv_location));
		ViewGroup tags = (ViewGroup) page.findViewById(R.id.common_header_tag_cloud);
		assertEquals(2, tags.getChildCount());
		tags.getChildAt(1).performClick();
		assertEquals("运动", ShadowToast.getTextOfLatestToast());

		MultiColumnListView list = (MultiColumnListView) page.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		TextView desc = (TextView) list.findViewById(R.id.activity_desc);
		assertEquals("周末徒步", desc.getText().toString());
		ViewGroup itemTags = (ViewGroup) list.findViewById(R.id.tag_cloud);
		assertEquals(0xFF112233, ((ColorDrawable) itemTags.getChildAt(0).getBackground()).getColor());
		((View) desc.getParent()).performClick();
		Intent photo = next(page);
		assertTrue(photo.getStringExtra("path").contains("/files/"));

		click(page, R.id.tv_right_arrow);
		Intent card = next(page);
		assertEquals(PersonCardInfoActivity.class.getName(), card.getComponent().getClassName());
		assertEquals(user.getUser_id(), card.getStringExtra("data"));
		Field profile = PersonActivityActivity.class.getDeclaredField("profile");
		profile.setAccessible(true);
		((FxWyinfoResponse) profile.get(page)).setType("1"); // as a merchant's page
		click(page, R.id.tv_right_arrow);
		assertEquals(MerchantCardInfoActivity.class.getName(), next(page).getComponent().getClassName());

		click(page, R.id.right_btn1); // chat with
		assertEquals(LauncherActivity.class.getName(), next(page).getComponent().getClassName());
		login("13800000301");
		assertEquals("用户0302 请求与您聊天", lastMessage());

		PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, photo).setup().get();
		PhotoView photoView = (PhotoView) viewer.findViewById(R.id.iv_photo);
		assertTrue(ImageLoader.getInstance().getLoadingUriForView(photoView).startsWith(photo.getStringExtra("path")));
		photoView.getOnPhotoTapListener().onPhotoTap(photoView, 0.5f, 0.5f);
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void missingUserCloses() {
		assertTrue(Robolectric.buildActivity(PersonActivityActivity.class).setup().get().isFinishing());
		assertEquals("数据错误!", ShadowToast.getTextOfLatestToast());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
