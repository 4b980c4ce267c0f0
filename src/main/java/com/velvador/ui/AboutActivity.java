/*
 * Shows the about screen with the app's version name taken from AppContext's package info. All the
 * work happens in shouldInitData, which always returns true; initData does nothing.
 */
package com.velvador.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.ui.base.BaseActivity;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 关于Activity
 */
public class AboutActivity extends BaseActivity {

    @ViewInject(id = R.id.tv_main_desc_version)
    TextView versionView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        setTitleBar("", R.string.str_about_viewer, null);
        // Views must be injected before versionView is used below, or that field is still null.
        FinalActivity.initInjectedView(this);
        versionView.setText(AppContext.getInstance().getPackageInfo2().versionName);
        return true;
    }

    @Override
    protected String getTag() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
