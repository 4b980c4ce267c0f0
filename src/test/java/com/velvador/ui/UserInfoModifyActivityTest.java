package com.velvador.ui;

import static com.velvador.ui.PersonInfoActivityTest.profile;
import static com.velvador.ui.PersonInfoActivityTest.text;
import static com.velvador.ui.tab.fragment.TabFragmentInfoTest.login;
import static com.velvador.ui.tab.fragment.TabFragmentInfoTest.makeMerchant;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import apiserver.ApiServer;

import com.velvador.R;
import com.velvador.bean.v1.UserUserinfoResponse;
import com.velvador.testutil.TestServer;
import com.velvador.ui.UserInfoModifyActivity.ModifyType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J15 edit one profile field. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoModifyActivityTest {

	ApiServer server;

	@Before
	public void start() throws Exception {
		server = TestServer.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	static UserInfoModifyActivity open(ModifyType type, UserUserinfoResponse info, String value) {
		Intent intent = new Intent().putExtra("type", type).putExtra("default_value", info).putExtra("default_string", value);
		return Robolectric.buildActivity(UserInfoModifyActivity.class, intent).setup().get();
	}

	/** Types the value (text types) and saves; returns the toast. */
	static String save(UserInfoModifyActivity a, String value) throws InterruptedException {
		ShadowToast.reset();
		if (value != null)
			((EditText) a.findViewById(R.id.edit_text_content)).setText(value);
		a.findViewById(R.id.right_btn1).performClick();
		TestServer.await();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void nicknameChangeIsSavedAndShownOnTheProfile() throws Exception {
		login(server, "13500000001");
		UserInfoModifyActivity a = open(ModifyType.MODIFY_NICKNAME, profile(), "用户0001");
		EditText edit = (EditText) a.findViewById(R.id.edit_text_content);
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_edit_text_content).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.rl_gender_select).getVisibility());
		assertEquals("请输入昵称", edit.getHint().toString());
		assertEquals("用户0001", edit.getText().toString());
		assertEquals("修改昵称成功!", save(a, "小明"));
		assertTrue(a.isFinishing());
		PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
		TestServer.await();
		assertEquals("小明", text(person, R.id.tv_nickname));
	}

	@Test
	public void missingExtrasEmptyAndUnchangedValues() throws Exception {
		login(server, "13500000002");
		UserUserinfoResponse info = profile();
		assertTrue(Robolectric.buildActivity(UserInfoModifyActivity.class).setup().get().isFinishing());
		assertEquals("不支持的操作!", ShadowToast.getTextOfLatestToast());
		assertTrue(open(ModifyType.INVALID_TYPE, info, "").isFinishing());
		assertTrue(open(ModifyType.MODIFY_LOCATION, null, "").isFinishing());

		UserInfoModifyActivity a = open(ModifyType.MODIFY_LOCATION, info, "");
		assertEquals("请输入地区", save(a, ""));
		assertFalse(a.isFinishing());
		UserInfoModifyActivity same = open(ModifyType.MODIFY_WORK_AT, info, "公司");
		assertNull(save(same, "公司")); // unchanged: closes without a call
		assertTrue(same.isFinishing());
	}

	@Test
	public void genderAndEachTypeSaveTheirCategory() throws Exception {
		login(server, "13500000003");
		UserInfoModifyActivity g = open(ModifyType.MODIFY_GENDER, profile(), "0");
		assertEquals(View.VISIBLE, g.findViewById(R.id.rl_gender_select).getVisibility());
		assertTrue(((RadioButton) g.findViewById(R.id.radio_male)).isChecked());
		((RadioButton) g.findViewById(R.id.radio_female)).setChecked(true);
		assertEquals("修改性别成功!", save(g, null));
		assertEquals("1", profile().getXb());

		ModifyType[] person = { ModifyType.MODIFY_LOCATION, ModifyType.MODIFY_GRADUATE_FROM, ModifyType.MODIFY_WORK_AT,
				ModifyType.MODIFY_OTHER_CONTACT };
		for (ModifyType t : person)
			save(open(t, profile(), ""), t.name());
		UserUserinfoResponse p = profile();
		assertArrayEquals(new String[] { "MODIFY_LOCATION", "MODIFY_GRADUATE_FROM", "MODIFY_WORK_AT", "MODIFY_OTHER_CONTACT" },
				new String[] { p.getDq(), p.getByy(), p.getJzy(), p.getQtlx() });

		makeMerchant(server, p.getUserid());
		ModifyType[] merchant = { ModifyType.MODIFY_SHOP_NAME, ModifyType.MODIFY_ORDER_PHONE, ModifyType.MODIFY_TAKEOUT_PHONE,
				ModifyType.MODIFY_SHOP_LOCATION, ModifyType.MODIFY_SHOP_HOURS, ModifyType.MODIFY_TRANSPORTATION_AROUND };
		for (ModifyType t : merchant)
			save(open(t, profile(), ""), t.name());
		MerchantInfoActivity m = Robolectric.buildActivity(MerchantInfoActivity.class).setup().get();
		TestServer.await();
		assertArrayEquals(new String[] { "MODIFY_SHOP_NAME", "MODIFY_ORDER_PHONE", "MODIFY_TAKEOUT_PHONE", "MODIFY_SHOP_LOCATION",
				"MODIFY_SHOP_HOURS", "MODIFY_TRANSPORTATION_AROUND" },
				new String[] { text(m, R.id.tv_nickname), text(m, R.id.tv_order_tel), text(m, R.id.tv_take_out_tel),
						text(m, R.id.tv_shop_location), text(m, R.id.tv_shop_hours), text(m, R.id.tv_transportation) });
	}
}
