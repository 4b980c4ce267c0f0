/*
 * Lets a ContentHost drive an ECSuperActivity page: the layout id, content id, view attachment and
 * detachment are each forwarded to the activity's own methods.
 */
package com.yuntongxun.ecdemo.ui;

import android.view.View;

public class ActivityPageDelegate extends ContentHost {
    private final ECSuperActivity activity;

    public ActivityPageDelegate(ECSuperActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getContentLayoutId() {
        return activity.getLayoutId();
    }

    @Override
    protected int getContentId() {
        return activity.getContentId();
    }

    @Override
    protected View createContentView() {
        // Builds no view itself and returns null; the activity supplies the layout id instead.
        return null;
    }

    @Override
    protected void attachContentView(View view) {
        activity.onBaseContentViewAttach(view);
    }

    @Override
    protected void onDetach() {
        activity.onContentDetach();
    }
}
