/*
 * Shows the current user's activities in a multi-column waterfall list and reloads them each time
 * the screen resumes. A long press opens a confirm dialog, and confirming deletes that activity on
 * the server and then reloads the list. The title bar's add button opens PublishActivityActivity
 * only when the last load's hdtsbz flag was 1. loadActivities stores that flag in activityLimit
 * before it rebuilds the items.
 */
package com.velvador.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvilor.base.generic.Holder;
import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.huewu.pla.waterfall.WaterfallAdapter;
import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.bean.base.Result;
import com.velvador.bean.v1.HdDelRequest;
import com.velvador.bean.v1.HdListRequest;
import com.velvador.bean.v1.HdListResponse;
import com.velvador.ui.base.BaseActivity;
import com.velvador.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.Tag;

public class MyActivityActivity extends BaseActivity implements PLA_AdapterView.OnItemLongClickListener {

    /**
     * Shared with the WaterfallAdapter; showActivities clears and refills this same list.
     */
    private List<WaterfallAdapter.ImageItem> items;
    private WaterfallAdapter adapter;
    private MultiColumnListView listView = null;
    // 1 means another activity may still be added
    private int activityLimit = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_activity_layout;
    }

    /**
     * Replaces all items. item.extra keeps the response so a later delete can read its hdid.
     */
    private void showActivities(List<HdListResponse> result) {
        items.clear();
        for (HdListResponse response : result) {
            WaterfallAdapter.ImageItem item = new WaterfallAdapter.ImageItem();
            item.description = response.getNr();
            item.thumbUrl = response.getTburl();
            item.imageUrl = response.getBigtburl();
            // Tags are built from the bq text and its color value.
            item.tags = Tag.fromString(response.getBq(), response.getColor());
            item.extra = response;
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    private void loadActivities() {
        HdListRequest request = new HdListRequest();
        AppContext.getInstance().getDataManager().listActivities(request, new Holder<Result<List<HdListResponse>>>() {
            @Override
            public void setValue(Result<List<HdListResponse>> value) {
                // Until the first load succeeds this stays 0, so the add button refuses.
                activityLimit = value.getHdtsbz();
                showActivities(value.getList());
            }

            @Override
            public void setValue(String errorMessage) {
                ToastUtil.showLong(getContext(), errorMessage);
            }
        });
    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {

        setTitleBarText("", "活动", "添加");
        refreshRightButton();
        // This screen looks up its views directly rather than through @ViewInject.
        listView = (MultiColumnListView) findViewById(R.id.list);
        items = new ArrayList<WaterfallAdapter.ImageItem>();
        adapter = new WaterfallAdapter(this, items);
        listView.setAdapter(adapter);

        listView.setOnItemLongClickListener(this);
        return true;
    }

    @Override
    public boolean onItemLongClick(PLA_AdapterView<?> parent, View view, int position, long id) {
        // The dialog is given the long-pressed item and hands it back as data in onConfirm.
        DeleteConfirmDialog confirmDialog = new DeleteConfirmDialog(getContext(), parent.getItemAtPosition(position));
        confirmDialog.setConfirmListener(new DeleteConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(Object data) {
                WaterfallAdapter.ImageItem item = (WaterfallAdapter.ImageItem) data;
                ToastUtil.show(getContext(), item.description);
                HdDelRequest request = new HdDelRequest();
                // extra holds the HdListResponse that showActivities stored, which gives the hdid
                // to delete.
                request.setHdid(((HdListResponse) item.extra).hdid);
                AppContext.getInstance().getDataManager().deleteActivity(request, new Holder<Boolean>() {
                    @Override
                    public void setValue(Boolean value) {
                        ToastUtil.show(getContext(), "删除活动成功!");
                        // Reloading also refreshes activityLimit, so after a delete the add button
                        // can work again.
                        loadActivities();
                    }

                    @Override
                    public void setValue(String errorMessage) {
                        ToastUtil.showLong(getContext(), errorMessage);
                    }
                });
            }
        });
        confirmDialog.show();
        return true;
    }

    @Override
    protected String getTag() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onRightClick() {
        // Example: a flag of 0 or 2 shows the "full" message, and only 1 opens the publish screen.
        if (activityLimit != 1) {
            ToastUtil.showLong(getContext(), "活动数目已满,请先删除");
        } else {
            final Intent intent = new Intent(MyActivityActivity.this, PublishActivityActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs when the user returns from publishing, so a new activity appears.
        loadActivities();
    }
}
