/*
 * Previews a photo file and lets the user turn it in 90-degree steps before confirming. initData
 * loads the file named by the picPath extra; once loaded, a copy of the ImageView's drawn content
 * becomes bitmap. Each turn button replaces bitmap with a rotated copy and adds or subtracts 90
 * from rotation. Every exit writes REQUEST_TYPE 3 and an angle onto the launching intent and
 * returns it with RESULT_OK: OK sends the accumulated angle, while cancel and back send 0. Only
 * the angle leaves this screen; the rotated bitmap is not written anywhere.
 */
package com.velvador.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zalvilor.image.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.velvador.R;
import com.velvador.ui.base.BaseActivity;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 拍照完成之后对照片进行旋转等操作
 */
public class PictureRotateActivity extends BaseActivity {

    @ViewInject(id = R.id.img_preview)
    ImageView imageView;

    /**
     * Null until loading completes, and the turn buttons do nothing until then. It then holds a
     * capture of the ImageView, and each rotation replaces it.
     */
    private Bitmap bitmap = null;
    private String imagePath;
    private DisplayImageOptions imageOptions;

    /**
     * Net turn in degrees: -90 per left turn and +90 per right turn, reduced modulo 360 only when
     * sent.
     */
    private int rotation = 0;
    /**
     * The launching intent itself, reused as the result so the caller's extras, such as picPath,
     * go back along with the angle.
     */
    private Intent resultIntent = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_rotate;
    }

    @Override
    protected void onCustomClick(int viewId) {
        switch (viewId) {
            case R.id.rotate_btn_left: {
                if (bitmap == null)
                    break; // nothing shown yet to turn
                // Rotates the current bitmap, so turns compound: two left turns show the image
                // upside down and leave rotation at -180.
                bitmap = BitmapUtils.rotateBitmap(-90, bitmap);
                imageView.setImageBitmap(bitmap);
                rotation -= 90;
            }
            break;

            case R.id.rotate_btn_right: {
                if (bitmap == null)
                    break;
                bitmap = BitmapUtils.rotateBitmap(90, bitmap);
                imageView.setImageBitmap(bitmap);
                rotation += 90;
            }
            break;

            case R.id.bottom_btn_ok: {
                resultIntent.putExtra(PictureSelectActivity.REQUEST_TYPE_KEY, 3);
                // Java's % keeps the sign: five right turns give 450 % 360 = 90, and three left
                // turns give -270 % 360 = -270.
                resultIntent.putExtra("angle", rotation % 360);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
            break;

            case R.id.bottom_btn_cancel: {
                // Cancel also returns RESULT_OK, with angle 0, so the caller still receives the
                // photo, just unturned.
                resultIntent.putExtra(PictureSelectActivity.REQUEST_TYPE_KEY, 3);
                resultIntent.putExtra("angle", 0);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
            break;
        }

    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        //这一句注意了,不注意你注解就不成功
        FinalActivity.initInjectedView(this);
        // Set before any button can be pressed, because every exit path writes into it.
        resultIntent = this.getIntent();

        setTitleBarText(null, "图片调整", null);
        bindClickListener(R.id.rotate_btn_left);
        bindClickListener(R.id.rotate_btn_right);
        bindClickListener(R.id.bottom_btn_ok);
        bindClickListener(R.id.bottom_btn_cancel);

        imagePath = getIntent().getStringExtra("picPath");
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_loading3_1)
                .showImageForEmptyUri(R.drawable.icon_spinner_delete)
                .showImageOnFail(R.drawable.icon_spinner_delete)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        return true;
    }

    @Override
    protected String getTag() {
        return "PictureRotateActivity";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        ImageLoader.getInstance().displayImage("file://" + imagePath, imageView, imageOptions, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                          Bitmap loadedImage) {
                // The bitmap is captured from the view, not taken from the loaded bitmap, so
                // rotations work on what is displayed. It is copied: the view recycles its drawing
                // cache when it draws again.
                bitmap = Bitmap.createBitmap(BitmapUtils.captureView(imageView));
            }

            // On failure bitmap stays null, so the turn buttons do nothing while OK and cancel
            // still return.
            @Override
            public void onLoadingFailed(String imageUri, View view,
                          FailReason failReason) {
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back behaves like cancel, returning angle 0 with RESULT_OK; the result is set before
        // super finishes the activity.
        resultIntent.putExtra(PictureSelectActivity.REQUEST_TYPE_KEY, 3);
        resultIntent.putExtra("angle", 0);
        setResult(RESULT_OK, resultIntent);
        super.onBackPressed();
    }
}
