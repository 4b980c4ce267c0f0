package com.velvador.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huewu.pla.lib.MultiColumnListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvador.R;
import com.velvador.bean.base.Result;
import com.velvador.bean.v1.*;
import com.velvador.testutil.AppTestBase;
import com.velvador.testutil.TestServer;
import com.velvador.testutil.TestServer.Got;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** My activities (limit, long press -> confirm -> delete) and publishing one. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityActivityTest extends AppTestBase {

	@Test
	public void deleteOnConfirmThenAddWhileTheLimitAllows() throws Exception {
		// With the limit at 2 and two activities published, the add button refuses and opens
		// nothing.
		server.activityLimit = 2;
		user("13800000321");
		publish("一", "a");
		publish("二", "b");
		MyActivityActivity mine = Robolectric.buildActivity(MyActivityActivity.class).setup().get();
		TestServer.await();
		MultiColumnListView list = (MultiColumnListView) mine.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("活动数目已满,请先删除", click(mine, R.id.right_btn1));
		assertNull(next(mine));

		// The long click goes to the item view, which is the parent of the first activity_desc
		// found.
		View item = (View) list.findViewById(R.id.activity_desc).getParent();
		item.performLongClick();
		// The dialog's connnect_title view must show whatever setTitle is given.
		ShadowDialog.getLatestDialog().setTitle(R.string.str_message);
		assertEquals(mine.getString(R.string.str_message), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.connnect_title)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.connect_confirm_btn).performClick();
		// The delete toast comes with the reply. A second await is needed for the reload.
		TestServer.await();
		assertEquals("删除活动成功!", ShadowToast.getTextOfLatestToast());
		TestServer.await(); // the reload
		assertEquals(1, list.getAdapter().getCount());
		// One left, below the limit of 2, so add now opens the publish screen.
		click(mine, R.id.right_btn1);
		next(mine, PublishActivityActivity.class);
	}

	@Test
	public void publishRulesPhotoAndUpload() throws Exception {
		user("13800000322");
		PublishActivityActivity pub = Robolectric.buildActivity(PublishActivityActivity.class).setup().get();
		// The rules are checked in order: content, then tags, then photo.
		assertEquals("内容不能为空!", click(pub, R.id.right_btn1));
		((TextView) pub.findViewById(R.id.edit_what_to_say)).setText("一起看电影");
		assertEquals("标签不能为空!", click(pub, R.id.right_btn1));
		pub.findViewById(R.id.tv_img_goto_workout).performClick();
		pub.findViewById(R.id.tv_img_goto_movie).performClick(); // a preset replaces the tags
		assertEquals("活动图片不能为空!", click(pub, R.id.right_btn1));

		pub.findViewById(R.id.tv_add_photo).performClick();
		Intent pick = next(pub, PictureSelectActivity.class);
		File gone = photo();
		shadowOf(pub).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", gone.getPath()));
		// The picked file is deleted before submit, so its path counts as no photo.
		gone.delete();
		assertEquals("活动图片不能为空!", click(pub, R.id.right_btn1));
		// A cancelled pick puts the default drawable back in the add-photo view.
		shadowOf(pub).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(ImageLoader.getInstance().getLoadingUriForView(
				(ImageView) pub.findViewById(R.id.tv_add_photo)).startsWith("drawable://2130838640"));

		shadowOf(pub).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", photo().getPath()));
		pub.findViewById(R.id.right_btn1).performClick();
		// The second click comes while the first upload is still running, and only gets the
		// in-progress toast.
		pub.findViewById(R.id.right_btn1).performClick();
		assertEquals("正在发布活动...", ShadowToast.getTextOfLatestToast());
		TestServer.await();
		assertEquals("发表成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(pub).getResultCode());
		assertTrue(pub.isFinishing());

		Got<Result<List<HdListResponse>>> mine = call(h -> api.listActivities(new HdListRequest(), h));
		HdListResponse published = mine.value.getList().get(0);
		// The tags are the preset's only, so the earlier workout tag is gone, and a colour was
		// still sent.
		assertEquals("一起看电影|电影控", published.getNr() + "|" + published.getBq());
		assertFalse(published.getColor().isEmpty());
	}
}
