// Stand-in for the Yuntongxun IM demo's ECPreferenceSettings (com.yuntongxun.ecdemo.common.utils):
// the IM settings the app writes, each with its key and default value (whose type a saved value
// must have).
package com.yuntongxun.ecdemo.common.utils;

public enum ECPreferenceSettings {

	SETTINGS_REGIST_AUTO("com.yuntongxun.ecdemo_account", ""),
	SETTINGS_FULLY_EXIT("com.yuntongxun.ecdemo_fully_exit", Boolean.FALSE),
	SETTING_CHATTING_CONTACTID("com.yuntongxun.ecdemo_chatting_contactid", "");

	private final String id;
	private final Object defaultValue;

	ECPreferenceSettings(String id, Object defaultValue) {
		this.id = id;
		this.defaultValue = defaultValue;
	}

	public String getId() {
		return id;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}
}
