/*
 * Resets a forgotten password with an SMS code sent to the phone number. requestCaptcha asks the
 * data manager for a code, stores the returned getDxyzmid in captchaId, and starts the same
 * sixty-second countdown on countdownHandler that keeps the code button disabled. resetPassword
 * checks the inputs and sends them with captchaId in a UserFpwdsetRequest, closing the screen on
 * success. Unlike registration, any successful code reply is accepted without checking a flag in
 * it, and no agreement box is required.
 */
package com.velvador.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.UserFpwdResponse;
import com.velvador.bean.v1.UserFpwdsetRequest;
import com.velvador.ui.base.BaseActivity;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;
import com.zalvilor.base.generic.Holder;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 重设密码页面
 */
public class ResetPasswordActivity extends BaseActivity {

    /**
     * Null until a code request succeeds in this screen; whatever it holds is sent with the reset
     * request.
     */
    private String captchaId;

    @ViewInject(id = R.id.edit_cellphone)
    EditText phoneInput;
    @ViewInject(id = R.id.edit_captcha)
    EditText captchaInput;
    @ViewInject(id = R.id.edit_passwd)
    EditText passwordInput;
    @ViewInject(id = R.id.edit_confirm_passwd)
    EditText confirmPasswordInput;
    @ViewInject(id = R.id.tv_get_captcha)
    TextView captchaButton;

    private int countdownSeconds = 60;
    private Handler countdownHandler;

    private void requestCaptcha() {
        String phone = phoneInput.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showLong(getContext(), "请先填写手机号码");
            return;
        }

        // The button is disabled during the request. The error branch re-enables it; on success it
        // stays disabled until the countdown ends.
        captchaButton.setEnabled(false);
        AppContext.getInstance().getDataManager().requestFindPwdCode(phone, new Holder<UserFpwdResponse>() {
            @Override
            public void setValue(UserFpwdResponse response) {
                // Any success reply counts as a sent code, and the countdown starts again from 60.
                captchaId = response.getDxyzmid();
                ToastUtil.showLong(getContext(), "验证码已发送!");
                countdownSeconds = 60;
                countdownHandler.sendEmptyMessage(0x1001);
            }

            @Override
            public void setValue(String errorDescription) {
                ToastUtil.show(getContext(), errorDescription);
                captchaButton.setEnabled(true);
            }
        });
    }

    private void resetPassword() {
        String phone = phoneInput.getText().toString();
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

        // Same rule as registration: a length of 5 fails and a length of 6 passes.
        if (password.length() < 6) {
            ToastUtil.showLong(getContext(), "密码长度必须大于6!");
            return;
        }

        String confirmPassword = confirmPasswordInput.getText().toString();
        if (StringUtils.isEmpty(confirmPassword)) {
            ToastUtil.showLong(getContext(), "请再次输入密码");
            return;
        }

        if (!password.equals(confirmPassword)) {
            ToastUtil.showLong(getContext(), "两次密码输入不一致!");
            return;
        }

        UserFpwdsetRequest resetRequest = new UserFpwdsetRequest();
        resetRequest.setDxyzmid(captchaId);
        resetRequest.setDlmm(password);
        resetRequest.setTel(phone);
        resetRequest.setYzm(captcha);

        // On success the screen closes so the user can log in with the new password. On error it
        // stays open with the inputs kept for another try.
        AppContext.getInstance().getDataManager().confirmPasswordReset(resetRequest, new Holder<Boolean>() {
            @Override
            public void setValue(Boolean response) {
                ToastUtil.show(getContext(), "密码重设成功, 请登陆!");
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
        return R.layout.activity_reset_password;
    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        FinalActivity.initInjectedView(this);
        setTitleBar("", R.string.str_forget_passwd1, null);
        bindClickListener(R.id.tv_get_captcha);
        bindClickListener(R.id.login_btn);

        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 0x1001:
                        // Same countdown as registration: labels run from 60 down to 0 at
                        // one-second steps. The tick that drops the count to -1 restores the label
                        // and re-enables the button.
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
                resetPassword();
                break;
        }
    }
}
