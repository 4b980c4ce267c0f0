/*
 * Settings screen that routes taps to password change, the update check, the about page, the map
 * permission and logout. The map switch sends its checked state to the server as "1" or "0" in a
 * SetLocalmapRequest. Logout clears the app's own state first, then tears down the SDK session
 * inside a try block, and finally hands over to LogoutUtil. checkUpdate sends the installed
 * versionName and compares the server's version number with the installed versionCode to decide
 * whether to open UpdatePromptActivity.
 */
package com.velvador.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.SetLocalmapRequest;
import com.velvador.bean.v1.SetVersionRequest;
import com.velvador.bean.v1.SetVersionResponse;
import com.velvador.ui.base.BaseActivity;
import com.velvador.util.LogoutUtil;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;
import com.zalvilor.base.generic.Holder;
import com.yuntongxun.ecdemo.common.ChatManager;
import com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings;
import com.yuntongxun.ecdemo.common.utils.PreferenceUtils;
import com.yuntongxun.ecdemo.core.IMSession;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECDevice;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 设置页面
 */
public class SettingsActivity extends BaseActivity {

    @ViewInject(id = R.id.checkbox_map_auth_switch)
    CheckBox mapAuthSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        FinalActivity.initInjectedView(this);
        setTitleBarText("", "设置", null);

        bindClickListener(R.id.checkbox_map_auth_switch);
        bindClickListener(R.id.rl_modify_passwd);
        bindClickListener(R.id.rl_check_update);
        bindClickListener(R.id.rl_about);
        bindClickListener(R.id.logoff_btn);

        return true;
    }

    @Override
    protected String getTag() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onCustomClick(int viewId) {
        switch (viewId) {
            case R.id.rl_modify_passwd:
                startActivity(new Intent(SettingsActivity.this, ModifyPasswordActivity.class));
                break;
            case R.id.rl_check_update:
                checkUpdate();
                break;
            case R.id.rl_about:
                startActivity(new Intent(SettingsActivity.this, AboutActivity.class));
                break;
            case R.id.checkbox_map_auth_switch: {
                ToastUtil.show(getContext(), "checkbox_map_auth_switch: " + mapAuthSwitch.isChecked());

                SetLocalmapRequest localmapRequest = new SetLocalmapRequest();
                // The state read here is what the server receives: checked sends "1" and unchecked
                // sends "0".
                localmapRequest.setWzsq(mapAuthSwitch.isChecked() ? "1" : "0");
                AppContext.getInstance().getDataManager().setMapPermission(localmapRequest, new Holder<Boolean>() {
                    @Override
                    public void setValue(Boolean response) {
                        ToastUtil.show(getContext(), "修改地图授权成功!");
                    }

                    @Override
                    public void setValue(String errorDescription) {

                        ToastUtil.showLong(getContext(), errorDescription);
                    }
                });
            }
            break;
            case R.id.logoff_btn:

                // App state is cleared before the SDK teardown, so the local logout holds even if
                // a call below throws.
                AppContext.getInstance().setInitialized(false);
                AppContext.getInstance().getSession().clear();

                // Any exception from the teardown is only printed, so LogoutUtil.logout below is
                // still reached.
                try {
                    SDKCoreHelper.logout(false);
                    PreferenceUtils.savePreference(ECPreferenceSettings.SETTINGS_FULLY_EXIT, false, true);
                    IMSession.getInstance().end();
                    ChatManager.setClientUser(null);
                    ECDevice.unInitial();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                LogoutUtil.logout(SettingsActivity.this);
                break;
        }
    }

    private void checkUpdate() {
        SetVersionRequest setVersionRequest = new SetVersionRequest();
        // The versionName is what gets sent, while the reply is compared with versionCode below.
        setVersionRequest.setVersion(AppContext.getInstance().getPackageInfo2().versionName);
        setVersionRequest.setType("android");
        AppContext.getInstance().getDataManager().checkVersion(setVersionRequest, new Holder<SetVersionResponse>() {
            @Override
            public void setValue(SetVersionResponse response) {
                ToastUtil.show(getContext(), response.getXzdz());
                // Only a strictly greater number opens the prompt. With versionCode 11, a reply of
                // " 12 " that trims and converts to 12 opens UpdatePromptActivity, while "11"
                // shows the latest-version toast.
                if (StringUtils.toInt(response.getXbbh().trim(), 0) > AppContext.getInstance().getPackageInfo2().versionCode) {
                    Intent intent = new Intent(SettingsActivity.this, UpdatePromptActivity.class);
                    // putExtra here requires the response to be Serializable or Parcelable;
                    // mIsStartup is sent as false.
                    intent.putExtra("data", response);
                    intent.putExtra("mIsStartup", false);
                    startActivity(intent);
                } else {
                    ToastUtil.showLong(SettingsActivity.this, R.string.str_current_is_the_latest);
                }
            }

            @Override
            public void setValue(String errorDescription) {
                ToastUtil.showLong(getContext(), errorDescription);
            }
        });
    }
}
