package com.velvador.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvador.R;

/**
 * Base for screens with a title bar; every instance listens for the logoff broadcast from onCreate
 * until onDestroy.
 */
public abstract class BaseActivity extends Activity {
	
	private String tag = "BaseActivity";
	private TextView titleText = null;
	private TextView leftButton = null;
	private TextView rightButton = null;
	protected String title = "";
	private LogoffReceiver logoffReceiver;
	
	/**
	 * Dispatches on the id it was built with, not on the clicked view's id; left and back both
	 * close the screen.
	 */
	public class TitleBarClickListener implements View.OnClickListener
	{
		private int viewId = 0 ;
		public TitleBarClickListener(int id)
		{
			viewId = id;
		}
		
		@Override
		public void onClick(View v)
		{
            switch (viewId) {
                case R.id.left_btn1:
                case R.id.back_btn1:
                   close();
                    break;
                case R.id.right_btn1:
                    onRightClick();
                    break;
                default:
                    onCustomClick(viewId);
                    break;
            }
		}
	}

	/**
	 * The view must exist in the current layout, or this throws.
	 */
	protected void bindClickListener(int viewId)
	{
		findViewById(viewId).setOnClickListener(new TitleBarClickListener(viewId));
	}
	
	protected void onCustomClick(int viewId) {
		
	}
	protected abstract boolean shouldInitData(Bundle savedInstanceState);

	protected abstract void initData(Bundle savedInstanceState);

	protected abstract int getLayoutId();

	protected abstract String getTag();
	
	protected void onRightClick() {
		
	}

	protected void setTag(String tag) {
		this.tag = tag;
	}

	protected void initLogoffReceiver()
    {
        logoffReceiver = new LogoffReceiver(this);
    }

    /**
     * Restyles the right button only while it is visible.
     */
    public void refreshRightButton() {
        rightButton = (TextView) findViewById(R.id.right_btn1);
        if(rightButton!=null&&rightButton.getVisibility()==View.VISIBLE) {
            rightButton.setBackgroundResource(R.color.color_transparent);
            rightButton.setTextColor(getResources().getColor(R.color.color_title_bar_right_btn_text_color));
        }
    }

	protected void setTitleBar(String leftText, int centerTextId, String rightText) {
        setTitleBarText(leftText,this.getString(centerTextId),rightText);
	}

    /**
     * A null centre text falls back to the app name; a null left or right text hides that button.
     * Showing the left button also binds back_btn1, which must then be in the layout.
     */
    protected void setTitleBarText(String leftText, String centerText, String rightText) {
        titleText = (TextView) findViewById(R.id.title_bar_title);
        if (titleText != null) {
            if (centerText != null) {
                titleText.setText(centerText);
            } else {
                titleText.setText(R.string.app_name);
            }
        }

        leftButton = (TextView) findViewById(R.id.left_btn1);
        if (leftButton != null) {
            if (leftText != null) {
                leftButton.setText(leftText);
                leftButton.setVisibility(View.VISIBLE);
                bindClickListener(R.id.left_btn1);
                bindClickListener(R.id.back_btn1);
            } else {
                leftButton.setVisibility(View.GONE);
            }
        }

        rightButton = (TextView) findViewById(R.id.right_btn1);
        if (rightButton != null) {
            if (rightText != null) {
                rightButton.setText(rightText);
                rightButton.setVisibility(View.VISIBLE);
                bindClickListener(R.id.right_btn1);
            } else {
                rightButton.setVisibility(View.GONE);
            }
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered before the layout is set, so onDestroy can always unregister
		// it.
		initLogoffReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.actions.logoff");
		registerReceiver(logoffReceiver, filter);
		// The layout is set before shouldInitData, so subclasses can look up views there;
		// shouldInitData runs on every create, including restores.
		setContentView(getLayoutId());
		setTag(getTag());
		if (shouldInitData(savedInstanceState)) {
			initData(savedInstanceState);
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super so the receiver does not outlive the activity.
		unregisterReceiver(logoffReceiver);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	protected Context getContext() {
		return this;
	}

	protected void close() {
		finish();
	}
}
