/*
 * Shows one image in a zoomable PhotoView, taken from the "path" extra, and closes when the photo
 * is tapped. All setup happens in shouldInitData, and initData has nothing to do.
 */
package com.velvador.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvador.R;
import com.velvador.ui.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivity extends BaseActivity {

    private DisplayImageOptions imageOptions;

    private String imagePath;

    private PhotoView photoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photoview;
    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        setTitleBarText("", "查看活动图片", null);
        imagePath = getIntent().getStringExtra("path");
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_activity_pic_loading)
                .showImageForEmptyUri(R.drawable.ic_avatar_loading)
                .showImageOnFail(R.drawable.ic_avatar_loading)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        photoView = (PhotoView) findViewById(R.id.iv_photo);
        // Any tap on the photo itself finishes the viewer.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });
        ImageLoader.getInstance().displayImage(imagePath, photoView, imageOptions);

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
