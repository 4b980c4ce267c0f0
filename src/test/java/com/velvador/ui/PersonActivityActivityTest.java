package com.velvador.ui;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huewu.pla.lib.MultiColumnListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvador.R;
import com.velvador.bean.v1.UserBasicInfo;
import com.velvador.testutil.AppTestBase;
import com.velvador.testutil.TestServer;
import com.yuntongxun.ecdemo.ui.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

/** A person's page, and the photo view it opens. */
@RunWith(RobolectricTestRunner.class)
public class PersonActivityActivityTest extends AppTestBase {

	/**
	 * Opens the page with a UserBasicInfo that carries only the id under "data", then waits for
	 * the calls the page starts, so the views are filled when it returns.
	 */
	private static PersonActivityActivity open(String userid) throws InterruptedException {
		UserBasicInfo user = new UserBasicInfo();
		user.setUser_id(userid);
		PersonActivityActivity page = Robolectric.buildActivity(PersonActivityActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonActivityActivity.class).putExtra("data", user)).setup().get();
		TestServer.await();
		return page;
	}

	@Test
	public void showsProfileTagsAndWaterfallThenOpensCardPhotoAndChat() throws Exception {
		String id = register("13800000301");
		register("13800000302");
		// Set before registering 0303 so that account is a merchant; its page must open
		// MerchantCardInfoActivity at 77.
		server.merchants = "13800000303";
		String shop = register("13800000303");
		login("13800000301");
		profile(5, "上海");
		profile(4, "户外,运动"); // the person's own tags, not the activity's
		publish("周末徒步", "徒步");
		// The page is then viewed by another user, and the chat request at 79 comes from 0302.
		login("13800000302");

		PersonActivityActivity page = open(id);
		assertEquals("用户0301", text(page, R.id.tv_nickname));
		assertEquals("上海", text(page, R.id.tv_location));
		ViewGroup tags = (ViewGroup) page.findViewById(R.id.common_header_tag_cloud);
		assertEquals(2, tags.getChildCount());
		// Clicking a tag toasts its own text; the second child is the second tag.
		tags.getChildAt(1).performClick();
		assertEquals("运动", ShadowToast.getTextOfLatestToast());

		MultiColumnListView list = (MultiColumnListView) page.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		TextView desc = (TextView) list.findViewById(R.id.activity_desc);
		assertEquals("周末徒步", desc.getText().toString());
		ViewGroup itemTags = (ViewGroup) list.findViewById(R.id.tag_cloud);
		assertEquals(0xFF112233, ((ColorDrawable) itemTags.getChildAt(0).getBackground()).getColor());
		((View) desc.getParent()).performClick();
		// This intent is kept and used at 84 to open the viewer.
		Intent photo = next(page);
		assertTrue(photo.getStringExtra("path").contains("/files/"));

		click(page, R.id.tv_right_arrow);
		Intent card = next(page, PersonCardInfoActivity.class);
		assertEquals(id, card.getStringExtra("data"));
		PersonActivityActivity shopPage = open(shop); // a merchant's page
		click(shopPage, R.id.tv_right_arrow);
		next(shopPage, MerchantCardInfoActivity.class);

		// 0301 logs back in at 81 to read the request that 0302 just sent.
		click(page, R.id.right_btn1); // chat with
		next(page, LauncherActivity.class);
		login("13800000301");
		assertEquals("用户0302 请求与您聊天", lastMessage());

		PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, photo).setup().get();
		PhotoView photoView = (PhotoView) viewer.findViewById(R.id.iv_photo);
		assertTrue(ImageLoader.getInstance().getLoadingUriForView(photoView).startsWith(photo.getStringExtra("path")));
		// A tap on the photo closes the viewer.
		photoView.getOnPhotoTapListener().onPhotoTap(photoView, 0.5f, 0.5f);
		assertTrue(viewer.isFinishing());

		server.stop(); // no profile arrives: "chat with" does nothing
		click(open(id), R.id.right_btn1);
	}

	@Test
	public void missingUserCloses() {
		// With no "data" extra the page toasts and closes.
		assertTrue(Robolectric.buildActivity(PersonActivityActivity.class).setup().get().isFinishing());
		assertEquals("数据错误!", ShadowToast.getTextOfLatestToast());
	}
}
