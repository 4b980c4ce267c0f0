/*
 * Reset-password screen that checks a phone number, a captcha and a new password typed twice, and
 * reports problems in toasts. shouldInitData injects the fields, sets the title and connects the
 * fetch-captcha link and the submit button to onCustomClick, which routes each click to its check.
 */
package com.velvador.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.velvador.R;
import com.velvador.ui.base.BaseActivity;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class ForgetPasswordActivity extends BaseActivity {

    @ViewInject(id = R.id.login_user_edit)
    EditText userEdit;

    @ViewInject(id = R.id.login_captcha_edit)
    EditText captchaEdit;

    @ViewInject(id = R.id.login_user_password)
    EditText passwordEdit;

    @ViewInject(id = R.id.login_user_password_confirm)
    EditText passwordConfirmEdit;

    /**
     * Uses the login layout's button id; shouldInitData replaces its label with the reset-password
     * text.
     */
    @ViewInject(id = R.id.login_btn)
    Button loginButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onCustomClick(int viewId) {
        switch (viewId) {
            // Fetching a captcha needs the phone number first, so an empty or all-space entry gets
            // the toast "please fill in the phone number first".
            case R.id.tv_fetch_captcha: {
                String username = userEdit.getText().toString().trim();
                if (StringUtils.isEmpty(username)) {
                    ToastUtil.show(this, "请先填写手机号码!");
                }
                break;
            }
            case R.id.login_btn: {
                submit();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Each field is trimmed before checking, so surrounding spaces are ignored. Any empty field
     * gives "required items not filled"; otherwise differing passwords give "the two passwords
     * differ". The comparison is exact, so "abc" and "ABC" count as different.
     */
    private void submit() {
        String username = userEdit.getText().toString().trim();
        String captcha = captchaEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String confirmedPassword = passwordConfirmEdit.getText().toString().trim();
        if (StringUtils.isEmpty(username) || StringUtils.isEmpty(captcha) || StringUtils
                .isEmpty(password) || StringUtils.isEmpty(confirmedPassword)) {
            ToastUtil.show(this, "必填项目未填写");
        } else {
            if (!confirmedPassword.equals(password)) {
                ToastUtil.show(this, "两次密码不一致");
            }
        }
    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        // Injection runs first because loginButton is used a few lines below.
        FinalActivity.initInjectedView(this);
        setTitleBar("", R.string.str_reset_password_str, null);
        bindClickListener(R.id.tv_fetch_captcha);
        bindClickListener(R.id.login_btn);
        loginButton.setText(R.string.str_reset_password_str);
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
