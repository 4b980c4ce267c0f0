package com.velvador.ui;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvador.R;
import com.velvador.bean.v1.*;
import com.velvador.testutil.AppTestBase;
import com.velvador.testutil.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Messages: paging, agree/refuse saved on the server, slide-delete, avatar -> sender's page. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends AppTestBase {

	@Test
	public void pagesAnswersDeletesAndOpensTheSender() throws Exception {
		register("13800000331");
		String sender = register("13800000332");
		String me = register("13800000333");
		login("13800000332");
		// Eleven requests is one more than a 10-row page, so the second page holds exactly one
		// row.
		for (int i = 0; i < 11; i++) {
			FxJhmpsqRequest card = new FxJhmpsqRequest();
			// Yhbm is the recipient, so all eleven go to me.
			card.setYhbm(me);
			card.setNr("请求" + i);
			this.<Boolean>call(h -> api.exchangeCard(card, h));
		}
		login("13800000333");

		MessageActivity page = Robolectric.buildActivity(MessageActivity.class).setup().get();
		TestServer.await();
		ListView list = (ListView) page.findViewById(R.id.refresh_listview);
		assertEquals(10, rows(list));
		// The page count must not move when a page fails: the retry below must fetch page 2 again.
		System.setProperty("velvador.api.base", "http://127.0.0.1:1"); // nothing listens: page 2 fails
		page.onLoadMore();
		TestServer.await();
		assertEquals(10, rows(list));
		System.setProperty("velvador.api.base", "http://127.0.0.1:" + server.getPort());
		page.onLoadMore(); // page 2 again, added below page 1
		TestServer.await();
		assertEquals(11, rows(list));
		assertEquals(page.getString(R.string.xlistview_footer_hint_no_more_data),
				((TextView) list.findViewById(R.id.xlistview_footer_hint_textview)).getText().toString());
		page.onLoadMore(); // past the last page: nothing asked, the page stays
		TestServer.await();
		assertEquals(11, rows(list));
		// Reloads from page 1, newest first, so row 0 is "请求10", the last one sent.
		page.onRefresh();
		TestServer.await();

		View first = row(list, 0);
		assertEquals("请求10", text(first, R.id.tv_message_content));
		assertEquals(View.VISIBLE, first.findViewById(R.id.tv_request_agree).getVisibility());
		first.findViewById(R.id.tv_request_agree).performClick();
		TestServer.await();
		assertEquals("成功!", ShadowToast.getTextOfLatestToast());
		row(list, 1).findViewById(R.id.tv_request_refuse).performClick();
		TestServer.await();
		// Reloads so the answers shown come from the server and not from the old row views.
		page.onRefresh();
		TestServer.await();
		first = row(list, 0);
		assertEquals(View.GONE, first.findViewById(R.id.tv_request_agree).getVisibility());
		assertEquals("已同意", text(first, R.id.tv_response));
		assertEquals("已拒绝", text(row(list, 1), R.id.tv_response));
		// The third row is unanswered, so its buttons stay.
		assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tv_request_refuse).getVisibility());

		first.findViewById(R.id.delete).performClick();
		TestServer.await();
		assertEquals("删除消息成功!", ShadowToast.getTextOfLatestToast());
		TestServer.await(); // the reload
		assertEquals(10, rows(list)); // 10 left: one page
		assertEquals("请求9", text(row(list, 0), R.id.tv_message_content));

		row(list, 0).findViewById(R.id.iv_avatar).performClick();
		Intent person = next(page, PersonActivityActivity.class);
		// The avatar opens the sender's page, with a UserBasicInfo carrying the sender id.
		assertEquals(sender, ((UserBasicInfo) person.getSerializableExtra("data")).getUser_id());
	}

	private static int rows(ListView list) {
		// The adapter counts header and footer views, so they are subtracted to get message rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static View row(ListView list, int i) {
		// Builds a new view for message i, past the headers, without reusing a view.
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
