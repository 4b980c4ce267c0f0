package com.velvador.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.velvador.R;
import com.velvador.ui.widget.xlistview.SlideItemView;
import com.velvador.ui.widget.xlistview.XListView;

/**
 * Base for pull-to-refresh list screens; only one row may be slid open at a time.
 */
public abstract class BaseListActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.PullListener, SlideItemView.ItemViewListener{

    protected XListView listView = null;
    protected BaseAdapter adapter;
    protected Handler handler = null;
    protected SlideItemView currentItemView;

    protected abstract BaseAdapter createAdapter();

    /**
     * Needs a layout with refresh_listview; the default layout from getLayoutId provides one.
     */
    protected void initList() {
        listView = (XListView) findViewById(R.id.refresh_listview);
        adapter = createAdapter();
        listView.setPullLoadEnable(true);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        // Made in onCreate, so messages are handled on the main thread; the send methods can
        // therefore be called from other threads, but only after initList.
        handler = new RefreshHandler();
    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        // Builds the list during the base onCreate and always continues to initData.
        initList();
        return true;
    }

    protected void sendRefreshMessage() {
        handler.sendEmptyMessage(1010);
    }

    public void sendLoadDone() {
        handler.sendEmptyMessage(1011);
    }

    public class RefreshHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Ends both refresh and load-more and redraws the rows with the new data.
                case 1010:
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    listView.setRefreshTime("刚刚");
                    adapter.notifyDataSetChanged();
                    break;
                case 1011:
                    listView.setLoadFinished();
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xlistview;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onSlideChanged(View v, int state) {
        // A different row changing state closes the one open before. The field is not cleared when
        // a row closes, so reset may run on a row already closed.
        if (currentItemView != null && currentItemView != v) {
            currentItemView.reset();
        }
        if (state == SlideItemView.SLIDE_STATE_ON)
            currentItemView = (SlideItemView) v;
    }
}
