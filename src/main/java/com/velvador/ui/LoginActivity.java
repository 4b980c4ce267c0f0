/*
 * Login screen that checks the typed user name and password and passes them to the data manager's
 * login call. On success it opens HomeTabActivity and closes itself. A remember-password checkbox
 * decides whether the credentials and a remember flag are written to app config, and
 * shouldInitData reads that flag back to prefill the fields. Other buttons open the register and
 * reset-password screens.
 */
package com.velvador.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalvilor.base.generic.Holder;
import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.UserLoginResponse;
import com.velvador.ui.base.BaseActivity;
import com.velvador.ui.dialog.LoadingDialogUtil;
import com.velvador.ui.tab.HomeTabActivity;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class LoginActivity extends BaseActivity {

    @ViewInject(id = R.id.login_user_edit)
    EditText userEdit;

    @ViewInject(id = R.id.login_passwd_edit)
    EditText passwordEdit;

    @ViewInject(id = R.id.checkbox_login_auto_login)
    CheckBox autoLoginCheckBox;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCustomClick(int viewId) {
        Intent intent = null;

        switch (viewId) {
            // Both ids open ResetPasswordActivity; the first case falls through to the second.
            case R.id.rl_login_auto_login:
            case R.id.tv_login_forget_passwd: {
                intent = new Intent(this, ResetPasswordActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.login_btn: {
                // Declared final so the anonymous callback below can store them once login
                // succeeds.
                final String userName = userEdit.getText().toString().trim();
                final String password = passwordEdit.getText().toString().trim();

                if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(password)) {
                    ToastUtil.show(this, "用户名/密码为空!");
                    return;
                }

                // Both callbacks dismiss the loading dialog, whether login succeeds or fails.
                LoadingDialogUtil.showDialog(getContext(), "登陆中", true);
                AppContext.getInstance().getDataManager().login(userName, password, new Holder<UserLoginResponse>() {
                    @Override
                    public void setValue(UserLoginResponse value) {
                        LoadingDialogUtil.dismissDialog();
                        // With the box checked, the name, the password and "true" are saved.
                        // Otherwise all three are cleared and the flag becomes "false", so the
                        // next launch does not prefill the fields.
                        if (autoLoginCheckBox.isChecked()) {
                            AppContext.getInstance().putConfigValue("user.name", userName);
                            AppContext.getInstance().putConfigValue("user.passwd", password);
                            AppContext.getInstance().putConfigValue("user.remember.passwd", Boolean.toString
                                    (autoLoginCheckBox.isChecked()));
                        } else {
                            AppContext.getInstance().putConfigValue("user.name", "");
                            AppContext.getInstance().putConfigValue("user.passwd", "");
                            AppContext.getInstance().putConfigValue("user.remember.passwd", Boolean.toString
                                    (false));
                        }
                        // Calling finish() removes the login screen, so back does not return to
                        // it.
                        Intent intent = new Intent(LoginActivity.this, HomeTabActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void setValue(String error) {
                        LoadingDialogUtil.dismissDialog();
                        ToastUtil.show(LoginActivity.this, error);
                        // A failed login wipes any saved name and password but leaves the remember
                        // flag unchanged.
                        AppContext.getInstance().putConfigValue("user.name", "");
                        AppContext.getInstance().putConfigValue("user.passwd", "");
                    }
                });
                break;
            }
            case R.id.register_btn: {
                intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.iv_login_logo: {
                // Tapping the logo fills both fields with fixed values.
                userEdit.setText("10000000000");
                passwordEdit.setText("PASSWORD_PLACEHOLDER");
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        // Injection must come before the config reads below, which write into the injected fields.
        FinalActivity.initInjectedView(this);
        bindClickListener(R.id.register_btn);
        bindClickListener(R.id.tv_login_forget_passwd);
        bindClickListener(R.id.login_btn);

        // The flag is written as the text "true" or "false" by Boolean.toString and read back as a
        // boolean, defaulting to false when it is absent.
        boolean rememberPassword = AppContext.getInstance()
                .getConfigProperties().getBoolean("user.remember.passwd", false);
        if (rememberPassword) {
            userEdit.setText(AppContext.getInstance().getConfigValue("user.name"));
            passwordEdit.setText(AppContext.getInstance().getConfigValue("user.passwd"));
            autoLoginCheckBox.setChecked(rememberPassword);
        }

        return true;
    }

    @Override
    protected String getTag() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
