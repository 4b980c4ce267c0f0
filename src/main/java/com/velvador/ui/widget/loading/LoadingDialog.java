/*
 * Loading dialog that spins an icon and cycles one to three dots beside a title. show starts the
 * rotation and the dot loop, which re-posts itself every 300 ms only while the dialog is showing;
 * dismiss cancels the rotation. Tapping the content dismisses it when the cancelable flag allows.
 */
package com.velvador.ui.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvador.R;

/*
 * Loading 提示自定义
 */
public class LoadingDialog extends Dialog {

    private ImageView rotateIcon;

    private TextView titleView;

    private TextView pointView;

    private RotateAnimation rotation;
    /**
     * Mirrors the value passed to setCancelable so the content tap listener can honor it.
     */
    private boolean cancelable = true;

    private Handler messageHandler = new Handler() {
        private int count = 0;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                StringBuilder sb = new StringBuilder();
                // Dots cycle 1, 2, 3, then 1 again: a count of 3 resets to 0 before the increment.
                if (count >= 3) {
                    count = 0;
                }
                count += 1;
                for (int i = 0; i < count; i++) {
                    sb.append('.');
                }
                pointView.setText(sb.toString());
                // Stops re-posting once the dialog is hidden and resets count, so the next show
                // starts at one dot.
                if (LoadingDialog.this.isShowing()) {
                    sendEmptyMessageDelayed(1, 300);
                } else {
                    count = 0;
                }
            }
        }
    };

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog_bocop);

        initViews();
    }

    private void initViews() {

        View view = View.inflate(getContext(), R.layout.activity_custom_loding_dialog_layout, null);

        setContentView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });

        rotateIcon = (ImageView) findViewById(R.id.iv_route);
        titleView = (TextView) findViewById(R.id.tv);
        pointView = (TextView) findViewById(R.id.tv_point);

        initAnimation();

        getWindow().setWindowAnimations(R.style.AnimFade);
    }

    private void initAnimation() {
        // Turns from 360 to 0 degrees about the icon's centre, one turn per 2000 ms, repeating
        // until cancelled.
        rotation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(2000);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setRepeatMode(Animation.RESTART);
        rotation.setStartTime(Animation.START_ON_FIRST_FRAME);
    }

    @Override
    public void dismiss() {
        rotation.cancel();
        super.dismiss();
    }

    @Override
    public void setCancelable(boolean flag) {
        cancelable = flag;
        super.setCancelable(flag);
    }

    @Override
    public void setTitle(int resId) {
        // Goes through the CharSequence overload, so both forms set the custom title view and
        // never call the superclass.
        setTitle(getContext().getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void show() {

        rotateIcon.startAnimation(rotation);
        // On the thread that created the dialog, this queued message is handled after super.show()
        // returns, so isShowing is already true and the dot loop keeps running.
        messageHandler.sendEmptyMessage(1);
        super.show();
    }
}
