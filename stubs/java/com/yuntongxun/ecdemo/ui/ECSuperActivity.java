// Stand-in for the Yuntongxun IM demo library: base of the demo's screens, with the hooks
// ActivityPageDelegate routes to.
package com.yuntongxun.ecdemo.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public abstract class ECSuperActivity extends FragmentActivity {
    protected abstract int getLayoutId();

    /** The id of the view that holds the content; 0 for none. */
    protected int getContentId() {
        return 0;
    }

    protected void onBaseContentViewAttach(View view) {
        setContentView(view);
    }

    protected void onContentDetach() {
    }
}
