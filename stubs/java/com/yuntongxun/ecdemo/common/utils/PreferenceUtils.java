// Stand-in for the Yuntongxun IM demo's preference helper (com.yuntongxun.ecdemo.common.utils):
// saves the IM settings in the app's shared preferences.
package com.yuntongxun.ecdemo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.yuntongxun.ecdemo.common.AppManager;

import java.io.InvalidClassException;

public class PreferenceUtils {

	public static final String PREFERENCES_NAME = "com.yuntongxun.ecdemo_preferences";

	public static SharedPreferences getSharedPreferences() {
		return AppManager.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Saves value under the setting's key; commit true writes at once, false in the background.
	 *
	 * @throws InvalidClassException when value is not of the type of the setting's default
	 */
	public static void savePreference(ECPreferenceSettings setting, Object value, boolean commit)
			throws InvalidClassException {
		Object def = setting.getDefaultValue();
		if (value == null || !def.getClass().isInstance(value))
			throw new InvalidClassException(setting.getId() + " takes " + def.getClass().getName());
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		if (value instanceof Boolean)
			editor.putBoolean(setting.getId(), (Boolean) value);
		else
			editor.putString(setting.getId(), (String) value);
		if (commit)
			editor.commit();
		else
			editor.apply();
	}
}
