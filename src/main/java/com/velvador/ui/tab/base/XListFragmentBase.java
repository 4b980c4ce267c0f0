/*
 * List page base. prepareContent binds the XListView with id refresh_listview to the adapter from
 * createAdapter and registers this fragment as its pull, item-click and slide listener. Subclasses
 * load data in onRefresh and onLoadMore and report completion through sendRefreshFinished and
 * sendLoadFinished. These post messages to RefreshHandler, which then updates the list view. Only
 * one swiped-open row is tracked at a time. The send methods need initListView to have run first,
 * because it creates the handler.
 */
package com.velvador.ui.tab.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.velvador.R;
import com.velvador.ui.widget.xlistview.SlideItemView;
import com.velvador.ui.widget.xlistview.XListView;

public abstract class XListFragmentBase extends FragmentBase implements
		AdapterView.OnItemClickListener, XListView.PullListener,
		SlideItemView.ItemViewListener {
	protected XListView listView = null;
	protected BaseAdapter listAdapter;
	protected Handler refreshHandler = null;
	/**
	 * The row most recently reported in SLIDE_STATE_ON.
	 */
	protected SlideItemView currentSlideView;

	@Override
	public void onSlideChanged(View view, int state) {
		// A slide event from any other row closes the recorded one.
		if (currentSlideView != null && currentSlideView != view) {
			currentSlideView.reset();
		}
		// Only SLIDE_STATE_ON records the row as the open one; other states leave the previous reference
		// in place.
		if (state == SlideItemView.SLIDE_STATE_ON) {
			currentSlideView = (SlideItemView) view;
		}
	}

	@Override
	protected boolean prepareContent(Bundle savedInstanceState) {
		initListView();
		return true;
	}

	@Override
	public void onRefresh() {
		// do nothing
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_xlistview;
	}

	@Override
	protected void onContentReady(Bundle savedInstanceState) {

	}

	@Override
	public void onLoadMore() {

	}

	protected void initListView() {
		listView = (XListView) findView(R.id.refresh_listview);
		listAdapter = createAdapter();
		listView.setPullLoadEnable(true);
		listView.setAdapter(listAdapter);

		listView.setXListViewListener(XListFragmentBase.this);
		listView.setOnItemClickListener(XListFragmentBase.this);
		// Created without a Looper argument, so it handles messages on the thread that ran
		// initListView, the main thread when called from onActivityCreated.
		refreshHandler = new RefreshHandler();
	}

	protected abstract BaseAdapter createAdapter();

	protected void sendRefreshFinished() {
		// The work runs in RefreshHandler, so it is done on the handler's thread whichever thread
		// sends the message.
		refreshHandler.sendEmptyMessage(RefreshHandler.MSG_REFRESH_DONE);
	}

	public void sendLoadFinished() {
		refreshHandler.sendEmptyMessage(RefreshHandler.MSG_LOAD_DONE);
	}

	public class RefreshHandler extends Handler {
		public final static int MSG_REFRESH_DONE = 1010;
		public final static int MSG_LOAD_DONE = 1011;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REFRESH_DONE:
				// One message ends both refresh and load-more, so both indicators stop. It also
				// sets the refresh-time label and redraws the adapter.
				listView.stopRefresh();
				listView.stopLoadMore();
				listView.setRefreshTime("刚刚");
				listAdapter.notifyDataSetChanged();
				break;
			case MSG_LOAD_DONE:
				listView.setLoadFinished();
				break;
			default:
				break;
			}
		}
	}
}
