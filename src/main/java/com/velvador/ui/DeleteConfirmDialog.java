/*
 * Shows a modal two-button dialog that asks the user to confirm a deletion and hands the caller's
 * payload back on confirm. The constructor stores the payload and builds the views at once, so
 * setTitle and the listener setter can be called right after construction. A confirm tap calls the
 * registered ConfirmListener with that payload and then closes the dialog. A cancel tap closes it
 * with no callback. A tap on the content root closes it only after setCancelable(true).
 */
package com.velvador.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvador.R;

public class DeleteConfirmDialog extends Dialog {

    private TextView titleView;

    private TextView confirmButton;

    private TextView cancelButton;

    /**
     * Starts false, so taps on the content root do nothing until setCancelable(true) is called.
     */
    private boolean cancelable = false;

    /**
     * Opaque payload handed back unchanged to ConfirmListener.onConfirm; it may be null.
     */
    private Object data = null;

    public DeleteConfirmDialog(Context context, Object data) {

        super(context, R.style.Dialog_bocop);

        this.data = data;

        initViews();
    }

    public static interface ConfirmListener {

        public void onConfirm(Object data);
    }

    private ConfirmListener listener = null;

    private void initViews() {

        final View view = View.inflate(this.getContext(),
                R.layout.activity_delete_confirm_dialog_layout, null);
        this.setContentView(view);

        // Only taps on the root that no child button consumes reach this listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    DeleteConfirmDialog.this.dismiss();
                }
            }
        });

        titleView = (TextView) findViewById(R.id.connnect_title);

        confirmButton = (TextView) findViewById(R.id.connect_confirm_btn);

        cancelButton = (TextView) findViewById(R.id.connect_cancel_btn);

        // The dialog closes even when no listener is set, so confirming without a listener just
        // closes it.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(data);
                }

                DeleteConfirmDialog.this.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteConfirmDialog.this.dismiss();
            }
        });

        getWindow().setWindowAnimations(R.style.AnimFade);
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * 是否点击弹出框外响应dialog取消事件
     */
    @Override
    public void setCancelable(boolean flag) {
        // The flag is kept locally so the root-tap handler can read it, and it is also passed to
        // Dialog so back-key cancelling follows the same setting.
        cancelable = flag;
        super.setCancelable(cancelable);
    }

    /**
     * Writes to the layout's title view instead of the window title; it works from construction
     * onward because initViews runs in the constructor.
     */
    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }
}
