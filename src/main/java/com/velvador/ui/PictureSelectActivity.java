/*
 * A photo chooser where the user takes a photo with the camera, picks one from the gallery or
 * cancels. A camera or gallery result leaves a file path in photoPath, which is handed to
 * PictureRotateActivity. The rotate screen's result is merged into the launching intent and
 * returned to the caller with RESULT_OK. Request codes tie the steps together: 1 for the camera, 2
 * for the gallery and 3 for the rotate screen. photoPath is saved across recreation so the
 * camera's target file is kept.
 */
package com.velvador.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.velvador.R;
import com.velvador.app.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Locale;

/**
 * 图片选择
 */
public class PictureSelectActivity extends Activity implements View.OnClickListener {

    /**
     * Extra key naming the step behind the result: 1 for the camera and 2 for the gallery are
     * written here, and PictureRotateActivity writes 3 over them when it returns.
     */
    public static String REQUEST_TYPE_KEY = "REQUEST_TYPE";
    /**
     * The launching intent, reused as the result and gathering path, angle and request type across
     * the steps.
     */
    private Intent requestIntent;
    private Button cancelButton;
    private Button takePhotoButton;
    private Button pickPhotoButton;

    private String photoPath = null;

    private AppContext appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.alert_dialog);
        appContext = (AppContext) getApplication();

        // Built once per creation as the camera's output file, or kept from the creation before
        // (the camera may still write to it). A gallery pick overwrites it with the chosen file's
        // path.
        photoPath = appContext.getStoragePath()
                + DateFormat.format("yyyyMMdd_hhmmss",
                Calendar.getInstance(Locale.CHINA)) + ".jpg";
        // After recreation, as when this activity is destroyed while the camera runs, the saved
        // path wins so the camera's file is still found.
        if (savedInstanceState != null)
            photoPath = savedInstanceState.getString("photoPath", photoPath);

        requestIntent = this.getIntent();

        takePhotoButton = (Button) findViewById(R.id.btn_take_photo);
        pickPhotoButton = (Button) findViewById(R.id.btn_pick_photo);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        cancelButton.setOnClickListener(this);
        pickPhotoButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        int angle = 0;

        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                // Back from PictureRotateActivity: its request type and angle go on with the photo.
                requestIntent.putExtras(data);
                // The putExtras above copies the rotate screen's extras over the earlier ones, so
                // its angle and REQUEST_TYPE 3 replace those from step 1 or 2, while path stays.
                setResult(RESULT_OK, requestIntent);
                finish();
                return;
            }
            if (requestCode == 1) {
                if (data != null) {
                    angle = data.getIntExtra("angle", 0);
                }

                requestIntent.putExtra(REQUEST_TYPE_KEY, requestCode);
                // The camera was told to write into the file named by photoPath, so that path is
                // returned as is.
                requestIntent.putExtra("path", photoPath);
                requestIntent.putExtra("angle", angle);
                setResult(RESULT_OK, requestIntent);

            } else if (requestCode == 2) {
                // For a gallery pick, the content URI is resolved to a file path through the DATA
                // column. A provider without one (no cursor, column or row) has its image copied to
                // the generated camera path.
                if (data.getData() != null) {
                    requestIntent.setData(data.getData());
                    Uri uri = data.getData();
                    // 从媒体库查询所选图片的文件路径
                    String[] all_path = {MediaStore.Images.Media.DATA};
                    // managedQuery ties the cursor to this activity's lifecycle, so it is not
                    // closed here.
                    Cursor cursor = managedQuery(uri, all_path, null, null, null);
                    int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // column_index is -1 when there is no cursor or no DATA column, and
                    // moveToFirst fails on an empty result; each of these cases takes the copy
                    // branch.
                    if (column_index >= 0 && cursor.moveToFirst()) {
                        photoPath = cursor.getString(column_index);
                    } else {
                        try (InputStream in = getContentResolver().openInputStream(uri);
                             OutputStream out = new FileOutputStream(photoPath)) {
                            byte[] buffer = new byte[8192];
                            // Copies in 8,192-byte chunks until read returns -1 at the end of the
                            // stream.
                            for (int n; (n = in.read(buffer)) > 0; )
                                out.write(buffer, 0, n);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (data != null) {
                        angle = data.getIntExtra("angle", 0);
                    }
                    requestIntent.putExtra(REQUEST_TYPE_KEY, requestCode);
                    requestIntent.putExtra("path", photoPath);
                    requestIntent.putExtra("angle", angle);
                    setResult(RESULT_OK, requestIntent);
                }
            }
            // A taken or picked photo is turned on PictureRotateActivity first; an OK result without
            // one closes the chooser. A cancelled camera or gallery leaves it open for another choice.
            if (requestIntent.hasExtra("path")) {
                // The rotate screen answers with request code 3, which is handled at the top of
                // this method.
                startActivityForResult(new Intent(this, PictureRotateActivity.class).putExtra("picPath", photoPath), 3);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_take_photo:
                File file = null;
                Intent intent = null;
                try {
                    // photoPath is fixed in onCreate, so the camera output and the later result
                    // name the same file.
                    file = new File(PictureSelectActivity.this.photoPath);
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    // "output" is the key that MediaStore.EXTRA_OUTPUT holds, asking the camera
                    // app to write the full image to this file URI.
                    intent.putExtra("output", Uri.fromFile(file));

                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.btn_pick_photo:
                try {

                    intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // If no app handles ACTION_GET_CONTENT, the exception is swallowed and the
                    // chooser stays open.
                    startActivityForResult(intent, 2);

                } catch (ActivityNotFoundException e) {
                }
                break;
            case R.id.btn_cancel:
                // Cancel returns the launching intent with RESULT_CANCELED.
                setResult(RESULT_CANCELED, requestIntent);
                finish();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity itself closes the chooser without setting a result,
        // so the caller gets RESULT_CANCELED.
        finish();
        return true;
    }

}
