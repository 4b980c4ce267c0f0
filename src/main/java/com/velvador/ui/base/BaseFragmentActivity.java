package com.velvador.ui.base;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fragment-based counterpart of BaseActivity; clicks on bound views go to onViewClick with the
 * bound id.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    private String tag = "BaseFragmentActivity";
    private TextView titleView = null;
    private TextView leftButton = null;
    private RelativeLayout titleBar = null;
    private TextView rightButton = null;
    protected String title = "";
    private LogoffReceiver logoffReceiver;

    public class ViewClickListener implements View.OnClickListener
    {
        private int viewId = 0;
        public ViewClickListener(int viewId)
        {
            this.viewId = viewId;
        }

        @Override
        public void onClick(View v)
        {
            onViewClick(viewId);
        }
    }

    protected void onViewClick(int viewId){}

    protected void bindClickListener(int viewId)
    {
        findViewById(viewId).setOnClickListener(new ViewClickListener(viewId));
    }
    protected abstract boolean shouldInitData(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 获取当前布局ID
     */
    protected abstract int getLayoutId();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here data setup runs before the logoff receiver is registered, unlike BaseActivity.
        setContentView(getLayoutId());
        if(shouldInitData(savedInstanceState)){
            initData(savedInstanceState);
        }
        logoffReceiver = new LogoffReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.actions.logoff");
        registerReceiver(logoffReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Always non-null here, because onCreate creates and registers it.
        unregisterReceiver(logoffReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
