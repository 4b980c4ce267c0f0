/*
 * Edits one profile or shop field chosen by the ModifyType in the "type" extra, then sends the new
 * value to the server. The static configs table maps each editable type to a title string, a
 * server category number and the layout section to reveal. shouldInitData needs the type, the user
 * info and the current value string, and it closes the screen if any is absent or the type has no
 * config. The save button in the title bar reads either the text box or the gender radios. It
 * calls updateUserInfo only when the value is non-null and changed, and otherwise just closes the
 * screen.
 */
package com.velvador.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.zalvilor.base.generic.Holder;
import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.MyGgxxRequest;
import com.velvador.bean.v1.UserUserinfoResponse;
import com.velvador.ui.base.BaseActivity;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;

import java.util.HashMap;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class UserInfoModifyActivity extends BaseActivity {

	public enum ModifyType {
		INVALID_TYPE,
		MODIFY_NICKNAME,
		MODIFY_GENDER,
		MODIFY_TAGS,
		MODIFY_LOCATION,
		MODIFY_GRADUATE_FROM,
		MODIFY_WORK_AT,
		MODIFY_OTHER_CONTACT,
		MODIFY_SHOP_NAME,
		MODIFY_SHOP_LOCATION,
		MODIFY_ORDER_PHONE,
		MODIFY_TAKEOUT_PHONE,
		MODIFY_SHOP_HOURS,
		MODIFY_TRANSPORTATION_AROUND,
	}

	/**
	 * Fluent builder of per-type settings; each setter returns this so settings can be chained in
	 * one expression.
	 */
	public static class ModifyConfig {
		/**
		 * -1 marks a setting that was never given; shouldInitData skips showing a section when
		 * viewId is -1.
		 */
		int titleRes = -1, category = -1, viewId = -1;

		public int getCategory () {
			return category;
		}

		public ModifyConfig setCategory (int category) {
			this.category = category;
			return this;
		}

		public int getTitleRes () {
			return titleRes;
		}

		public ModifyConfig setTitleRes (int titleRes) {
			this.titleRes = titleRes;
			return this;
		}

		public int getViewId () {
			return viewId;
		}

		public ModifyConfig setViewId (int id) {
			this.viewId = id;
			return this;
		}
	}

	/**
	 * INVALID_TYPE has no entry, so a screen opened with it, or with no type, fails the
	 * containsKey check and closes.
	 */
	public static HashMap<ModifyType, ModifyConfig> configs = new HashMap<>();

	static {
		// Only MODIFY_GENDER uses the radio-button section; every other type uses the single text
		// box.
		configs.put(ModifyType.MODIFY_NICKNAME, new ModifyConfig().setTitleRes(R.string.str_modify_nickname).setCategory(2).setViewId(R.id.rl_edit_text_content));
		configs.put(ModifyType.MODIFY_GENDER, new ModifyConfig().setTitleRes(R.string.str_modify_gender).setCategory(3).setViewId(R.id.rl_gender_select));
		configs.put(ModifyType.MODIFY_TAGS, new ModifyConfig().setTitleRes(R.string.str_modify_tags).setCategory(4).setViewId(R.id.rl_edit_text_content));
		configs.put(ModifyType.MODIFY_LOCATION, new ModifyConfig().setTitleRes(R.string.str_modify_location).setCategory(5).setViewId(R.id.rl_edit_text_content));
		configs.put(ModifyType.MODIFY_GRADUATE_FROM, new ModifyConfig().setTitleRes(R.string.str_modify_graduate_from).setCategory(6).setViewId(R.id.rl_edit_text_content));
		configs.put(ModifyType.MODIFY_WORK_AT, new ModifyConfig().setTitleRes(R.string.str_modify_work_at).setCategory(7).setViewId(R.id.rl_edit_text_content));
		configs.put(ModifyType.MODIFY_OTHER_CONTACT, new ModifyConfig().setTitleRes(R.string.str_modify_other_contact).setCategory(8).setViewId(R.id.rl_edit_text_content));
		// Shop types reuse the numbers of personal types (shop name and nickname both send 2). The
		// server category alone does not tell which of the two was edited; the request type from
		// the user info goes with it.
		configs.put(ModifyType.MODIFY_SHOP_NAME, new ModifyConfig().setTitleRes(R.string.str_modify_shop_name).setCategory(2).setViewId(R.id.rl_edit_text_content));
		configs.put(ModifyType.MODIFY_SHOP_LOCATION, new ModifyConfig().setTitleRes(R.string.str_modify_shop_location).setCategory(5).setViewId(R.id.rl_edit_text_content));
		configs.put(ModifyType.MODIFY_ORDER_PHONE, new ModifyConfig().setTitleRes(R.string.str_modify_order_phone).setCategory(6).setViewId(R.id.rl_edit_text_content));
		configs.put(ModifyType.MODIFY_TAKEOUT_PHONE, new ModifyConfig().setTitleRes(R.string.str_modify_takeout_phone).setCategory(7).setViewId(R.id.rl_edit_text_content));
		configs.put(ModifyType.MODIFY_SHOP_HOURS, new ModifyConfig().setTitleRes(R.string.str_modify_shop_hours).setCategory(8).setViewId(R.id.rl_edit_text_content));
		configs.put(ModifyType.MODIFY_TRANSPORTATION_AROUND, new ModifyConfig().setTitleRes(R.string.str_modify_transportation_around).setCategory(3).setViewId(R.id.rl_edit_text_content));
	}

	@ViewInject(id = R.id.edit_text_content)
	EditText contentEdit;

	@ViewInject(id = R.id.radio_male)
	RadioButton maleRadio;

	@ViewInject(id = R.id.radio_female)
	RadioButton femaleRadio;

	private UserUserinfoResponse userInfo;
	private String defaultString;

	private ModifyType modifyType = ModifyType.INVALID_TYPE;

	@Override
	protected int getLayoutId () {
		return R.layout.activity_userinfo_modify;
	}

	@Override
	protected boolean shouldInitData (Bundle savedInstanceState) {

		boolean result = true;
		FinalActivity.initInjectedView(this);

		setTitleBar("", R.string.app_name, null);

		// All three extras are required; the current value string is used both to prefill the
		// editor and to detect whether anything changed.
		modifyType = (ModifyType)getIntent().getSerializableExtra("type");
		userInfo = (UserUserinfoResponse)getIntent().getSerializableExtra("default_value");
		defaultString = getIntent().getStringExtra("default_string");

		// A null type also fails here, because the table holds no null key.
		if (configs.containsKey(modifyType) && userInfo != null && defaultString != null) {

			setTitleBarText("", getString(R.string.str_modify) + getString(configs.get(modifyType).getTitleRes()), getString(R.string.str_save));

			int viewId = configs.get(modifyType).getViewId();
			// Reveals only the section this type needs; the layout is expected to keep the other
			// sections hidden.
			if (-1 != viewId) {
				findViewById(viewId).setVisibility(View.VISIBLE);
			}

			switch (viewId){
				case R.id.rl_edit_text_content:
					contentEdit.setHint(getString(R.string.str_please_input) + getString(configs.get(modifyType).getTitleRes()));
					contentEdit.setText(defaultString);
					break;
				case R.id.rl_gender_select:
					// The current value is parsed as 0 for male or 1 for female. Text that cannot
					// be parsed counts as 0, so male is checked. Any other number, such as 2,
					// leaves both radios unchecked.
					maleRadio.setChecked(StringUtils.toInt(defaultString, 0) == 0);
					femaleRadio.setChecked(StringUtils.toInt(defaultString, 0) == 1);
					break;
			}

			refreshRightButton();
		} else {
			// Returning false tells the base activity not to go on to initData.
			ToastUtil.show(getContext(), "不支持的操作!");
			finish();
			result = false;
		}

		return result;
	}

	@Override
	protected void initData (Bundle savedInstanceState) {

	}

	@Override
	protected String getTag () {
		return null;
	}

	@Override
	protected void onCustomClick (int id) {

	}

	@Override
	protected void onRightClick () {
		MyGgxxRequest request = new MyGgxxRequest();
		// A user type that cannot be parsed is sent as 0.
		request.setType(StringUtils.toInt(userInfo.getType(), 0));
		// The category comes from the configs table; for example MODIFY_SHOP_HOURS sends 8.
		request.setLb(configs.get(modifyType).getCategory());

		switch (configs.get(modifyType).getViewId()) {
			case R.id.rl_edit_text_content:
				String content = contentEdit.getText().toString();
				// Blank input keeps the screen open and sends nothing, so the user can fix it.
				if (StringUtils.isEmpty(content)) {
					ToastUtil.show(getContext(), "请输入" + getString(configs.get(modifyType).getTitleRes()));
					return;
				} else {
					request.setNr(content);
				}
				break;
			case R.id.rl_gender_select:
				// Saving gender sends "0" for male and "1" for female. When neither radio is
				// checked, it sends "1".
				request.setNr(maleRadio.isChecked() ? "0" : "1");
				break;
		}

		// The comparison ignores case. A current value of "Tom" with input "tom" counts as
		// unchanged, and the screen closes without a request.
		if (null != request.getNr() && !request.getNr().equalsIgnoreCase(defaultString)) {
			AppContext.getInstance().getDataManager().updateUserInfo(request, new Holder<Boolean>() {
				@Override
				public void setValue (Boolean aBoolean) {
					ToastUtil.show(getContext(), String.format("修改%s成功!", getString(configs.get(modifyType).getTitleRes())));
					finish();
				}

				@Override
				public void onError (String s) {
					// On failure the screen stays open with the typed value, so the user can
					// retry.
					ToastUtil.show(getContext(), s);
				}
			});
		} else {
			finish();
		}
	}
}
