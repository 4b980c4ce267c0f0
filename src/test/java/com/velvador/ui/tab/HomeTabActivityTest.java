package com.velvador.ui.tab;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.testutil.AppTestBase;
import com.velvador.ui.MyActivityActivity;
import com.velvador.ui.PromptNoticeDialog;
import com.velvador.ui.PublishActivityActivity;
import com.velvador.ui.tab.fragment.*;
import com.velvador.util.ConnectionManager;
import com.yuntongxun.ecdemo.storage.ConversationStore;
import com.yuntongxun.ecdemo.ui.ConversationListFragment;
import com.yuntongxun.ecsdk.ECDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home tabs and the IM wiring (the IM set-up itself stays behind initData's date check). */
@RunWith(RobolectricTestRunner.class)
public class HomeTabActivityTest extends AppTestBase {

	/**
	 * The four bottom tabs; assertTab expects exactly one of them to be selected at a time.
	 */
	private static final int[] TABS = { R.id.rl_connection, R.id.rl_discover, R.id.rl_collection, R.id.rl_mine };
	private HomeTabActivity home;

	private void open() throws Exception {
		home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		// Runs the work posted during setup so the first tab and its fragment are in place before
		// any assertion.
		idle(0);
	}

	private void click(int id) throws Exception {
		home.findViewById(id).performClick();
		idle(0);
	}

	/**
	 * Reads the private field currentFragment by reflection, so renaming that field breaks every
	 * tab assertion here.
	 */
	private void assertTab(int selected, Class<?> shown) throws Exception {
		for (int tab : TABS)
			assertEquals(tab == selected, home.findViewById(tab).isSelected());
		java.lang.reflect.Field f = HomeTabActivity.class.getDeclaredField("currentFragment");
		f.setAccessible(true);
		Fragment current = (Fragment) f.get(home);
		assertEquals(shown, current.getClass());
		// The shown fragment must be both not hidden and have a visible root view; either alone
		// does not count as shown.
		assertTrue(!current.isHidden() && current.getView().getVisibility() == View.VISIBLE);
	}

	@Test
	public void tabsSwitchTheirFragmentsAndMarkTheSelectedTab() throws Exception {
		user("13900000001");
		AppContext.getInstance().setInitialized(true); // a Wi-Fi was connected before
		open();
		Object[][] steps = { { R.id.rl_discover, TabFragmentDiscover.class },
				{ R.id.rl_collection, ConversationListFragment.class }, { R.id.rl_mine, TabFragmentInfo.class },
				{ R.id.rl_connection, TabFragmentConnection.class } };
		for (Object[] step : steps) {
			click((Integer) step[0]);
			assertTab((Integer) step[0], (Class<?>) step[1]);
		}
		// After recreation content_layout must hold one child. Two would mean the restored
		// fragments were added again on top.
		home = Robolectric.buildActivity(HomeTabActivity.class).setup().recreate().get(); // e.g. turned
		idle(0);
		assertEquals(1, ((ViewGroup) home.findViewById(R.id.content_layout)).getChildCount());
		click(R.id.rl_discover);
		assertTab(R.id.rl_discover, TabFragmentDiscover.class);
	}

	@Test
	public void discoverBeforeAWifiConnectionShowsTheNoticeThenTheConnectionTab() throws Exception {
		user("13900000002");
		open();
		click(R.id.rl_discover);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice instanceof PromptNoticeDialog && notice.isShowing());
		// The title given to the notice must appear in connnect_title, so setTitle has to reach
		// that view.
		notice.setTitle(R.string.str_message);
		assertEquals(home.getString(R.string.str_message), ((TextView) notice.findViewById(R.id.connnect_title)).getText().toString());
		// While the notice is up, the discover tab is not marked selected.
		assertFalse(home.findViewById(R.id.rl_discover).isSelected());
		notice.findViewById(R.id.connect_confirm_btn).performClick();
		idle(0);
		assertTab(R.id.rl_connection, TabFragmentConnection.class);
	}

	@Test
	public void publishOpensTheEditorOnlyWhileTheServerAllowsAnotherActivity() throws Exception {
		user("13900000003");
		open();
		click(R.id.rl_publish);
		next(home, PublishActivityActivity.class);
		// A RESULT_OK under this request code moves on to MyActivityActivity.
		home.onActivityResult(0x1001, Activity.RESULT_OK, null); // published
		next(home, MyActivityActivity.class);

		// A limit of 0 makes the server refuse another activity, so the click only shows a toast
		// and starts nothing.
		server.activityLimit = 0;
		click(R.id.rl_publish);
		assertEquals("活动数目已满,请先删除", ShadowToast.getTextOfLatestToast());
		assertNull(next(home));
	}

	@Test
	public void imLoginSetsThePersonInfoAndTheBadgeFollowsTheUnreadCount() throws Exception {
		user("13900000004");
		profile(3, "1");
		login("13900000004");
		open();
		assertNull(home.connectionManager); // initData's date check keeps the IM off
		// The listener is registered before login so that the success callback reaches the
		// activity.
		home.connectionManager = new ConnectionManager(home); // started behind it, as initData would
		home.connectionManager.registerLoginListener(home);
		home.connectionManager.login(api.getLoginInfo().getUserid());
		idle(0);
		assertEquals(api.getLoginInfo().getNc(), ECDevice.getPersonInfo().getNickName());

		View badge = home.findViewById(R.id.iv_has_new_im_msg);
		assertEquals(View.GONE, badge.getVisibility());
		ConversationStore.getInstance().getConversation("friend", "Ann").unread = 2;
		click(R.id.rl_collection); // the conversation list tells the host to refresh the badge
		assertEquals(View.VISIBLE, badge.getVisibility());
		ConversationStore.getInstance().markRead("friend");
		// The badge is recomputed from the store: at zero unread it goes back to GONE.
		home.onUnreadCountChanged();
		assertEquals(View.GONE, badge.getVisibility());
	}
}
