/*
 * Registers a new account with a phone number, an SMS code and a password. requestCaptcha asks the
 * data manager for a code. When the reply's getXyh is "y", it stores getDxyzmid in captchaId and
 * starts a countdown on countdownHandler that keeps the code button disabled for about sixty
 * seconds; otherwise it reports the number as already registered. register checks each input in
 * turn, sends phone, password, code and captchaId in a UserRegRequest, and closes the screen on
 * success. shouldInitData must run first, because it injects the views and creates the handler
 * that requestCaptcha and onDestroy use.
 */
package com.velvador.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velvador.R;
import com.velvador.api.Endpoints;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.UserGetyzmResponse;
import com.velvador.bean.v1.UserRegRequest;
import com.velvador.bean.v1.UserRegResponse;
import com.velvador.ui.base.BaseActivity;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;
import com.zalvilor.base.generic.Holder;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Id returned by the last successful code request and sent back with the registration. It is
     * null until such a request succeeds in this screen.
     */
    private String captchaId;

    @ViewInject(id = R.id.edit_cellphone)
    EditText cellphoneInput;
    @ViewInject(id = R.id.edit_captcha)
    EditText captchaInput;
    @ViewInject(id = R.id.edit_passwd)
    EditText passwordInput;
    @ViewInject(id = R.id.edit_confirm_passwd)
    EditText confirmPasswordInput;
    @ViewInject(id = R.id.tv_get_captcha)
    TextView captchaButton;
    @ViewInject(id = R.id.checkbox_i_have_read)
    CheckBox agreeCheckBox;
    @ViewInject(id = R.id.tv_version_name)
    TextView versionText;

    /**
     * Seconds left before a code can be requested again. It is reset to 60 on each successful
     * request and counted down by countdownHandler.
     */
    private int countdownSeconds = 60;
    private Handler countdownHandler;

    private void requestCaptcha() {
        String phone = cellphoneInput.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showLong(getContext(), "请先填写手机号码");
            return;
        }

        // The button is disabled first so it cannot send repeated requests while this one is
        // pending. Each failure branch below turns it back on; on success the end of the countdown
        // does.
        captchaButton.setEnabled(false);
        AppContext.getInstance().getDataManager().getVerifyCode(phone, new Holder<UserGetyzmResponse>() {
            @Override
            public void setValue(UserGetyzmResponse response) {
                // The literal is compared first and case is ignored, so "Y" also passes and a null
                // getXyh falls to the else branch.
                if ("y".equalsIgnoreCase(response.getXyh())) {
                    captchaId = response.getDxyzmid();
                    ToastUtil.showLong(getContext(), "验证码已发送!");
                    countdownSeconds = 60;
                    // The first tick runs at once; the handler posts each later tick itself.
                    countdownHandler.sendEmptyMessage(0x1001);
                } else {
                    ToastUtil.showLong(getContext(), "该手机号码已被注册!");
                    captchaButton.setEnabled(true);
                }
            }

            @Override
            public void setValue(String errorDescription) {
                ToastUtil.show(getContext(), errorDescription);
                captchaButton.setEnabled(true);
            }
        });
    }

    private void register() {
        String phone = cellphoneInput.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showLong(getContext(), "请先填写手机号码");
            return;
        }

        String captcha = captchaInput.getText().toString();
        if (StringUtils.isEmpty(captcha)) {
            ToastUtil.showLong(getContext(), "请先填写手短信验证码");
            return;
        }

        String password = passwordInput.getText().toString();
        if (StringUtils.isEmpty(password)) {
            ToastUtil.showLong(getContext(), "请先填写密码");
            return;
        }

        // Six characters is the shortest password accepted: a length of 5 is rejected here and a
        // length of 6 passes.
        if (password.length() < 6) {
            ToastUtil.showLong(getContext(), "密码长度必须大于6!");
            return;
        }

        String confirmPassword = confirmPasswordInput.getText().toString();
        if (StringUtils.isEmpty(confirmPassword)) {
            ToastUtil.showLong(getContext(), "请再次输入密码");
            return;
        }

        // Exact, case-sensitive comparison of the two password fields.
        if (!password.equals(confirmPassword)) {
            ToastUtil.showLong(getContext(), "两次密码输入不一致!");
            return;
        }

        // Checked last, so the agreement toast appears only once every field is filled in
        // correctly.
        if (!agreeCheckBox.isChecked()) {
            ToastUtil.showLong(getContext(), "请先阅读并同意<<服务协议>>!");
            return;
        }

        UserRegRequest userRegRequest = new UserRegRequest();
        userRegRequest.setDxyzmid(captchaId);
        userRegRequest.setDlmm(password);
        userRegRequest.setTel(phone);
        userRegRequest.setYzm(captcha);

        AppContext.getInstance().getDataManager().register(userRegRequest, new Holder<UserRegResponse>() {
            @Override
            public void setValue(UserRegResponse response) {
                ToastUtil.show(getContext(), "注册成功, 请登陆!");
                finish();
            }

            @Override
            public void setValue(String errorDescription) {
                ToastUtil.showLong(getContext(), errorDescription);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        FinalActivity.initInjectedView(this);
        setTitleBar("", R.string.str_register, null);
        bindClickListener(R.id.tv_get_captcha);
        bindClickListener(R.id.login_btn);
        bindClickListener(R.id.tv_i_have_read);

        versionText.setText(AppContext.getInstance().getPackageInfo2().versionName);

        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 0x1001:
                        // Worked trace: with countdownSeconds at 60, the first tick shows 60 and
                        // leaves 59. The tick that shows 0 leaves -1 and takes the else branch,
                        // which replaces the label and re-enables the button at once, about 60
                        // seconds after the first tick.
                        captchaButton.setText(String.format("重发(%d秒)", countdownSeconds));
                        countdownSeconds--;

                        if (countdownSeconds >= 0) {
                            countdownHandler.sendEmptyMessageDelayed(0x1001, 1000);
                        } else {
                            captchaButton.setText("获取验证码");
                            captchaButton.setEnabled(true);
                        }

                        break;
                }
            }
        };

        return true;
    }

    @Override
    protected void onDestroy() {
        // The countdown stops with the screen.
        countdownHandler.removeMessages(0x1001);
        super.onDestroy();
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
            case R.id.tv_get_captcha:
                requestCaptcha();
                break;
            case R.id.login_btn:
                register();
                break;
            case R.id.tv_i_have_read:
                // Opens the service agreement in WebViewActivity, passing its address and title as
                // the "url" and "title" extras.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", Endpoints.getServiceAgreementUrl());
                intent.putExtra("title", "服务协议");
                startActivity(intent);
                break;
        }
    }
}
