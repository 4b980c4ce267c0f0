/*
 * Shows a one-button notice dialog whose only action is to close it. The views are built in the
 * constructor. setTitle fills the layout's title text, and setCancelable decides whether a tap on
 * the content root also closes the dialog.
 */
package com.velvador.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvador.R;
import com.velvador.ui.tab.fragment.TabFragmentConnection;

public class PromptNoticeDialog extends Dialog {

    private TextView titleView;

    private TextView confirmButton;

    /**
     * Defaults to false, so the dialog can only be closed with its button or as Dialog's own
     * cancel setting allows.
     */
    private boolean cancelable = false;

    TabFragmentConnection.WifiEntry connection = null;

    public PromptNoticeDialog(Context context) {

        super(context, R.style.Dialog_bocop);

        initViews();
    }

    private void initViews() {

        final View view = View.inflate(this.getContext(),
               R.layout.activity_prompt_notice_dialog_layout, null);
        this.setContentView(view);

        // Closes on a tap on the content root only when cancelable was set to true via
        // setCancelable.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    PromptNoticeDialog.this.dismiss();
                }
            }
        });

        titleView = (TextView) findViewById(R.id.connnect_title);

        confirmButton = (TextView) findViewById(R.id.connect_confirm_btn);

        // The single button only closes the dialog; it gives no callback.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PromptNoticeDialog.this.dismiss();
            }
        });

        getWindow().setWindowAnimations(R.style.AnimFade);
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
     * Sets the text of the inflated title view; the window title is left unchanged.
     */
    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }
}
