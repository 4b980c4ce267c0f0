/*
 * Shows the page at the "url" extra in a WebView under a title bar. The title comes from the
 * "title" extra, with the app name as fallback. A missing URL stops setup with a toast.
 */
package com.velvador.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.velvador.R;
import com.velvador.ui.base.BaseActivity;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;

public class WebViewActivity extends BaseActivity {

	private String url, pageTitle;

	private WebView webView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webview;
	}

	@Override
	protected boolean shouldInitData(Bundle savedInstanceState) {

		url = getIntent().getStringExtra("url");
		// Returning false tells the base activity to skip initData; the screen itself is not
		// finished here.
		if (StringUtils.isEmpty(url)) {
			ToastUtil.show(getContext(), "数据异常");
			return false;
		}

		pageTitle = getIntent().getStringExtra("title");
		// An empty or missing title falls back to the app name.
		pageTitle = StringUtils.isEmpty(pageTitle) ? getString(R.string.app_name) : pageTitle;

		setTitleBarText("", pageTitle, null);
		webView = (WebView)findViewById(R.id.wv_agreement);
		webView.loadUrl(url);
		return true;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected String getTag() {
		return null;
	}
}
