/*
 * Collects a description, a tag and one picture, then submits them as a new activity post. Tapping
 * the photo view opens PictureSelectActivity, and onActivityResult stores the returned file path
 * in photoPath and shows the picture. The six shortcut views write fixed text into the tag field.
 * The right title-bar button checks all three inputs, sets submitting, shows a loading dialog and
 * sends an HdEditRequest through the data manager. Its callback clears the flag and then either
 * closes the screen with RESULT_OK or shows the error.
 */
package com.velvador.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.HdEditRequest;
import com.velvador.ui.base.BaseActivity;
import com.velvador.ui.dialog.LoadingDialogUtil;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;
import com.zalvilor.base.generic.Holder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.next.tagview.Tag;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 发布活动
 */
public class PublishActivityActivity extends BaseActivity {

    /**
     * Fields marked with ViewInject stay null until FinalActivity.initInjectedView runs in
     * shouldInitData, so nothing may use them before that call.
     */
    @ViewInject(id = R.id.edit_what_to_say)
    EditText descriptionInput;
    @ViewInject(id = R.id.edit_tags)
    EditText tagsInput;
    @ViewInject(id = R.id.tv_add_photo)
    ImageView photoView;

    private List<Tag> tagList = new ArrayList<Tag>();

    /**
     * Local file path of the chosen picture. It is null until a picture is picked and is reset to
     * null when picking is cancelled.
     */
    private String photoPath;

    /**
     * True from the moment a request is sent until its callback runs; onRightClick refuses to send
     * again while it is set.
     */
    private boolean submitting = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_activity_layout;
    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        FinalActivity.initInjectedView(this);
        setTitleBarText("", "活动添加", "发表");
        refreshRightButton();

        bindClickListener(R.id.tv_add_photo);
        bindClickListener(R.id.tv_img_goods_exchange);
        bindClickListener(R.id.tv_img_goto_movie);
        bindClickListener(R.id.tv_img_goto_workout);
        bindClickListener(R.id.tv_img_share_car);
        bindClickListener(R.id.tv_img_share_house);
        bindClickListener(R.id.tv_img_goto_eat);

        return true;
    }

    @Override
    protected void onCustomClick(int viewId) {
        switch (viewId) {
            case R.id.tv_add_photo:
                // This request code must match the one tested in onActivityResult, or the picked
                // path is never stored.
                startActivityForResult(new Intent(PublishActivityActivity.this, PictureSelectActivity.class), 0x1000 + 16);
                break;
            case R.id.tv_img_goods_exchange:
                // Each shortcut replaces the whole tag field rather than appending to it, so only
                // the last tapped tag is kept.
                tagsInput.setText("旧物交换");
                break;
            case R.id.tv_img_goto_movie:
                tagsInput.setText("电影控");
                break;
            case R.id.tv_img_goto_workout:
                tagsInput.setText("健康");
                break;
            case R.id.tv_img_share_car:
                tagsInput.setText("顺风车");
                break;
            case R.id.tv_img_share_house:
                tagsInput.setText("房子");
                break;
            case R.id.tv_img_goto_eat:
                tagsInput.setText("吃货");
                break;
        }
    }

    @Override
    protected void onRightClick() {
        // Stops a second tap from sending a duplicate post while the first is still pending.
        if (submitting) {
            ToastUtil.show(getContext(), "正在发布活动...");
            return;
        }

        String what = descriptionInput.getText().toString();
        String tags = tagsInput.getText().toString();

        if (StringUtils.isEmpty(what)) {
            ToastUtil.show(getContext(), "内容不能为空!");
            return;
        }

        if (StringUtils.isEmpty(tags)) {
            ToastUtil.show(getContext(), "标签不能为空!");
            return;
        }

        // A path alone is not enough: the file must still exist on disk, because it is attached as
        // a File below.
        if (StringUtils.isEmpty(photoPath) || !new File(photoPath).exists()) {
            ToastUtil.show(getContext(), "活动图片不能为空!");
            return;
        }

        // Set only after every check has passed, so a rejected input leaves the button usable.
        submitting = true;

        LoadingDialogUtil.showDialog(getContext(), "发表中", false);
        HdEditRequest request = new HdEditRequest();
        request.setNr(what);
        request.setBq(tags);
        request.setFiles(new File(photoPath));
        request.setColor(Tag.randomColors());
        AppContext.getInstance().getDataManager().editActivity(request, new Holder<Boolean>() {
            @Override
            public void setValue(Boolean response) {

                ToastUtil.show(getContext(), "发表成功!");
                // Success clears the flag, hides the dialog and returns RESULT_OK so the caller
                // can tell that a post was made.
                submitting = false;
                LoadingDialogUtil.dismissDialog();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void setValue(String errorDescription) {
                // On error the screen stays open with the inputs kept, so the user can try again
                // at once.
                submitting = false;
                LoadingDialogUtil.dismissDialog();
                ToastUtil.showLong(getContext(), errorDescription);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected String getTag() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clearing photoPath makes submit fail the photo check until a new picture is chosen, and
        // the placeholder image is restored.
        if (requestCode == 0x1000 + 16 && resultCode == RESULT_CANCELED) { // 取消选择图片
            photoPath = null;
            ImageLoader.getInstance().displayImage("drawable://2130838640", photoView, AppContext.getInstance().getDefaultOptions());
        } else if (resultCode == RESULT_OK && data != null) {

            // Only a successful result that carries data reaches this switch, and only the
            // picker's request code is handled.
            switch (requestCode) {
                case 0x1000 + 16: {
                    String url = "";
                    if (data != null) {
                        url = data.getStringExtra("path");
                    }
                    ImageLoader.getInstance().displayImage("file://" + url, photoView, AppContext.getInstance().getDefaultOptions());
                    photoPath = url;
                    Log.d("dtag", "file:" + photoPath);
                }
                break;
            }
        }
    }
}
