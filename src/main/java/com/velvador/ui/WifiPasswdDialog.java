/*
 * Asks for a Wi-Fi password for one network entry and reports the entry and the password to a
 * listener. The caller sets the entry with setConnection and the callback with setPasswdListener
 * before showing the dialog. Confirm rejects an empty password with a toast and keeps the dialog
 * open; otherwise it calls the listener and closes. Cancel closes with no callback. A tap on the
 * content root closes the dialog only after setCancelable(true).
 */
package com.velvador.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvador.R;
import com.velvador.ui.tab.fragment.TabFragmentConnection;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;

public class WifiPasswdDialog extends Dialog {

    private TextView titleView;

    private TextView subTitleView;

    private EditText passwdEdit;

    private TextView confirmButton;

    private TextView cancelButton;

    /**
     * False by default, so taps on the content root do not close the dialog until
     * setCancelable(true).
     */
    private boolean cancelable = false;

    /**
     * Passed back as it is in onPasswdConfirm; it stays null if setConnection was never called.
     */
    TabFragmentConnection.WifiEntry connection = null;

    public WifiPasswdDialog(Context context) {

        super(context, R.style.Dialog_bocop);

        initViews();
    }

    public static interface PasswdListener {

        public void onPasswdConfirm(TabFragmentConnection.WifiEntry connection,
                String passwd);
    }

    private PasswdListener listener = null;

    private void initViews() {

        final View view = View.inflate(this.getContext(),
                R.layout.activity_wifi_passwd_dialog_layout, null);
        this.setContentView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    WifiPasswdDialog.this.dismiss();
                }
            }
        });

        titleView = (TextView) findViewById(R.id.connnect_title);

        subTitleView = (TextView) findViewById(R.id.connnect_sub_title);

        passwdEdit = (EditText) findViewById(R.id.connect_passwd_edit);

        confirmButton = (TextView) findViewById(R.id.connect_confirm_btn);

        cancelButton = (TextView) findViewById(R.id.connect_cancel_btn);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The early return keeps the dialog open and skips the listener, so an empty
                // password never reaches the caller.
                if (StringUtils.isEmpty(passwdEdit.getText().toString())) {
                    ToastUtil.show(getContext(), "密码不能为空!");
                    return;
                }

                // The text is read again here, after the empty check, and passed with the stored
                // network entry; the dialog closes even if no listener is set.
                if (listener != null) {
                    listener.onPasswdConfirm(connection, passwdEdit.getText().toString());
                }

                WifiPasswdDialog.this.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WifiPasswdDialog.this.dismiss();
            }
        });

        getWindow().setWindowAnimations(R.style.AnimFade);
    }

    public void setPasswdListener(PasswdListener listener) {
        this.listener = listener;
    }

    public void setConnection(TabFragmentConnection.WifiEntry connection) {
        this.connection = connection;
    }

    /**
     * 是否点击弹出框外响应dialog取消事件
     */
    @Override
    public void setCancelable(boolean flag) {
        cancelable = flag;
        super.setCancelable(cancelable);
    }

    /**
     * Writes to the layout's title view; the subtitle view is found but never given text by this
     * class.
     */
    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }
}
