package com.velvador.ui;

import static com.velvador.ui.UserInfoModifyActivity.ModifyType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velvador.R;
import com.velvador.bean.v1.UserUserinfoRequest;
import com.velvador.bean.v1.UserUserinfoResponse;
import com.velvador.testutil.AppTestBase;
import com.velvador.testutil.TestServer;
import com.velvador.ui.UserInfoModifyActivity.ModifyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Own profile (person, merchant, avatar) and editing one field (UserInfoModifyActivity). */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest extends AppTestBase {

	/** The row opens the edit screen with the type, the profile and the current value. */
	private static void assertOpensModify(Activity a, int row, ModifyType type, String value) {
		// Any row is checked the same way: one click, and the edit screen is the next started
		// activity.
		a.findViewById(row).performClick();
		Intent intent = next(a, UserInfoModifyActivity.class);
		assertEquals(type, intent.getSerializableExtra("type"));
		assertNotNull(intent.getSerializableExtra("default_value"));
		assertEquals(value, intent.getStringExtra("default_string"));
	}

	/**
	 * Builds the edit screen directly with the three extras the profile rows pass.
	 */
	private static UserInfoModifyActivity modify(ModifyType type, UserUserinfoResponse info, String value) {
		Intent intent = new Intent().putExtra("type", type).putExtra("default_value", info).putExtra("default_string", value);
		return Robolectric.buildActivity(UserInfoModifyActivity.class, intent).setup().get();
	}

	/** Types the value (text types) and saves; returns the toast. */
	private static String save(UserInfoModifyActivity a, String value) throws InterruptedException {
		// Null is for types with no text field, such as gender, whose value comes from the radio
		// buttons.
		if (value != null)
			((EditText) a.findViewById(R.id.edit_text_content)).setText(value);
		return click(a, R.id.right_btn1);
	}

	private UserUserinfoResponse myProfile() throws InterruptedException {
		// Read straight from the server, so it reflects every save made so far.
		return this.<UserUserinfoResponse>call(h -> api.getUserInfo(new UserUserinfoRequest(), h)).value;
	}

	/** Saves "v0", "v1".. for the types, then opens the profile screen: its views in order. */
	private String saveAndShow(ModifyType[] types, Class<? extends Activity> screen, int... views) throws Exception {
		// Each save gets a fresh profile and "" as the current value, so "v0", "v1".. always count
		// as a change; an unchanged value closes without saving (206).
		for (int i = 0; i < types.length; i++)
			save(modify(types[i], myProfile(), ""), "v" + i);
		Activity a = Robolectric.buildActivity(screen).setup().get();
		TestServer.await();
		String shown = "";
		for (int id : views)
			shown += text(a, id) + " ";
		return shown;
	}

	@Test
	public void personFieldsRowsAndAvatarUpload() throws Exception {
		user("13600000001");
		Activity early = Robolectric.buildActivity(PersonInfoActivity.class).create().get(); // no profile asked yet
		// A row clicked before the profile exists must open nothing; 176 checks this on the
		// merchant screen.
		early.findViewById(R.id.rl_nickname).performClick();
		early = Robolectric.buildActivity(MerchantInfoActivity.class).create().get();
		early.findViewById(R.id.rl_shop_hours).performClick();
		assertNull(next(early));
		PersonInfoActivity a = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
		TestServer.await();
		assertEquals("用户0001", text(a, R.id.tv_nickname));
		assertOpensModify(a, R.id.rl_nickname, MODIFY_NICKNAME, "用户0001");
		// A new account has no location, so the current value is "".
		assertOpensModify(a, R.id.rl_location, MODIFY_LOCATION, "");

		a.findViewById(R.id.rl_avatar).performClick();
		Intent pick = next(a, PictureSelectActivity.class);
		// The picker's result hands back the path of the chosen file.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", photo().getPath()));
		// The upload does not finish on the main thread; this polls up to 600 x 50 ms = 30 s for a
		// toast, draining the server each round.
		for (int i = 0; i < 600 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			TestServer.await();
		}
		assertEquals("修改头像成功!", ShadowToast.getTextOfLatestToast());
		assertFalse(myProfile().getTx().isEmpty());
	}

	@Test
	public void modifyRefusesMissingExtrasEmptyAndUnchanged() throws Exception {
		user("13600000002");
		UserUserinfoResponse info = myProfile();
		// With no extras at all the screen toasts and closes.
		assertTrue(Robolectric.buildActivity(UserInfoModifyActivity.class).setup().get().isFinishing());
		assertEquals("不支持的操作!", ShadowToast.getTextOfLatestToast());
		assertTrue(modify(INVALID_TYPE, info, "").isFinishing());
		UserInfoModifyActivity nick = modify(MODIFY_NICKNAME, info, "用户0002");
		EditText edit = (EditText) nick.findViewById(R.id.edit_text_content);
		assertEquals(View.GONE, nick.findViewById(R.id.rl_gender_select).getVisibility());
		assertEquals("请输入昵称 用户0002", edit.getHint() + " " + edit.getText());
		// An empty value is refused, and the toast is the field's hint.
		assertEquals("请输入昵称", save(nick, ""));
		assertNull(save(nick, "用户0002")); // unchanged: closes without a call
		assertTrue(nick.isFinishing());
		assertEquals("修改昵称成功!", save(modify(MODIFY_NICKNAME, info, "用户0002"), "小明"));
	}

	@Test
	public void genderAndEachTypeSaveTheirCategoryAndShowOnTheProfile() throws Exception {
		user("13600000003");
		// "0" checks the male button; choosing female saves "1" (219).
		UserInfoModifyActivity g = modify(MODIFY_GENDER, myProfile(), "0");
		assertEquals(View.VISIBLE, g.findViewById(R.id.rl_gender_select).getVisibility());
		assertTrue(((RadioButton) g.findViewById(R.id.radio_male)).isChecked());
		((RadioButton) g.findViewById(R.id.radio_female)).setChecked(true);
		assertEquals("修改性别成功!", save(g, null));
		assertEquals("1", myProfile().getXb());
		UserInfoModifyActivity t = modify(MODIFY_TAGS, myProfile(), "");
		assertEquals("修改标签成功!", save(t, "跑步,咖啡"));
		ViewGroup tags = (ViewGroup) Robolectric.buildActivity(PersonInfoActivity.class).setup().get().findViewById(R.id.tv_tags);
		TestServer.await();
		// The saved tags are split on the comma; the second child shows the second tag.
		assertEquals("咖啡", ((TextView) tags.getChildAt(1)).getText().toString());
		assertEquals("v0 v1 v2 v3 v4 ", saveAndShow(new ModifyType[] { MODIFY_NICKNAME, MODIFY_LOCATION, MODIFY_GRADUATE_FROM, MODIFY_WORK_AT,
						MODIFY_OTHER_CONTACT }, PersonInfoActivity.class, R.id.tv_nickname, R.id.tv_location,
						R.id.tv_graduate_from, R.id.tv_work_at_from, R.id.tv_contact_with_from));

		// Set before the account is made, so 13600000004 is a merchant.
		server.merchants = "13600000004";
		user("13600000004");
		MerchantInfoActivity m = Robolectric.buildActivity(MerchantInfoActivity.class).setup().get();
		TestServer.await();
		assertOpensModify(m, R.id.rl_order_tel, MODIFY_ORDER_PHONE, "");
		assertEquals("v0 v1 v2 v3 v4 v5 ", saveAndShow(new ModifyType[] { MODIFY_SHOP_NAME, MODIFY_ORDER_PHONE,
						MODIFY_TAKEOUT_PHONE, MODIFY_SHOP_LOCATION, MODIFY_SHOP_HOURS, MODIFY_TRANSPORTATION_AROUND },
						MerchantInfoActivity.class, R.id.tv_nickname, R.id.tv_order_tel, R.id.tv_take_out_tel,
						R.id.tv_shop_location, R.id.tv_shop_hours, R.id.tv_transportation));
		// Reopened so the row's current value is the one just saved.
		m = Robolectric.buildActivity(MerchantInfoActivity.class).setup().get();
		TestServer.await();
		assertOpensModify(m, R.id.rl_transportation, MODIFY_TRANSPORTATION_AROUND, "v5");
	}
}
