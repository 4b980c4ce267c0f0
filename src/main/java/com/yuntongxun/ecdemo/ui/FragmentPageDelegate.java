/*
 * Lets a ContentHost drive a CCPFragment page by forwarding the layout id, content id, view
 * attachment and detachment to the fragment.
 */
package com.yuntongxun.ecdemo.ui;

import android.view.View;

public class FragmentPageDelegate extends ContentHost {
    private final CCPFragment fragment;

    public FragmentPageDelegate(CCPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getContentLayoutId() {
        return fragment.getLayoutId();
    }

    @Override
    protected int getContentId() {
        return fragment.getContentId();
    }

    @Override
    protected View createContentView() {
        // Like the activity delegate, builds no view here and returns null.
        return null;
    }

    @Override
    protected void attachContentView(View view) {
        fragment.onContentViewAttach(view);
    }

    @Override
    protected void onDetach() {
        fragment.onContentDetach();
    }
}
