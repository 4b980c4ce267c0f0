// Stand-in for the Yuntongxun IM demo library: the hooks a page delegate gives to the view setup of
// an activity or fragment (layout id, content id, content view, attach, detach).
package com.yuntongxun.ecdemo.ui;

import android.view.View;

public abstract class ContentHost {
    public abstract int getContentLayoutId();

    protected abstract int getContentId();

    protected abstract View createContentView();

    protected abstract void attachContentView(View view);

    protected abstract void onDetach();
}
