/*
 * Lets the user change their password. The three fields are checked in order, and only when all
 * checks pass is a SetXgmmRequest sent with the old and new password. The form button and the
 * title bar's right button both run the same submit method. The screen closes only when the change
 * succeeds.
 */
package com.velvador.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.zalvilor.base.generic.Holder;
import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.SetXgmmRequest;
import com.velvador.ui.base.BaseActivity;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class ModifyPasswordActivity extends BaseActivity {

    @ViewInject(id = R.id.tv_original_passwd)
    EditText originalPasswordView;

    @ViewInject(id = R.id.tv_passwd)
    EditText passwordView;

    @ViewInject(id = R.id.tv_confirm_passwd)
    EditText confirmPasswordView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void onCustomClick(int id) {
        switch (id) {
            case R.id.login_btn:
                submitPasswordChange();
                break;
        }
    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        // The @ViewInject fields must be bound before submitPasswordChange reads them.
        FinalActivity.initInjectedView(this);
        setTitleBar("", R.string.str_modify_password, "保存");
        bindClickListener(R.id.login_btn);
        refreshRightButton();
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
    protected void onRightClick() {
        submitPasswordChange();
    }

    /**
     * Each check that fails shows its own message and stops there. Example: a new password "abc12"
     * has length 5 and is rejected; "abc123" passes the length check and goes on to the confirm
     * checks.
     */
    private void submitPasswordChange() {
        String originalPassword = originalPasswordView.getText().toString();
        String password = passwordView.getText().toString();
        String confirmPassword = confirmPasswordView.getText().toString();

        if (StringUtils.isEmpty(originalPassword)) {
            ToastUtil.showLong(getContext(), "请先填写原密码");
        } else if (StringUtils.isEmpty(password)) {
            ToastUtil.showLong(getContext(), "请先填写密码");
        } else if (password.length() < 6) {
            ToastUtil.showLong(getContext(), "密码长度必须大于6!");
        } else if (StringUtils.isEmpty(confirmPassword)) {
            ToastUtil.showLong(getContext(), "请再次输入密码");
        } else if (!password.equals(confirmPassword)) {
            ToastUtil.showLong(getContext(), "两次密码输入不一致!");
        } else {
            SetXgmmRequest request = new SetXgmmRequest();
            // ymm carries the old password and xmm the new one; the confirmation is only checked
            // on the client and is not sent.
            request.setYmm(originalPassword);
            request.setXmm(password);
            AppContext.getInstance().getDataManager().changePassword(request, new Holder<Boolean>() {
                @Override
                public void setValue(Boolean value) {
                    ToastUtil.show(getContext(), "密码修改成功!");
                    // The screen closes only on success; on an error the fields keep what the user
                    // typed.
                    finish();
                }

                @Override
                public void setValue(String errorMessage) {
                    ToastUtil.showLong(getContext(), errorMessage);
                }
            });
        }
    }
}
