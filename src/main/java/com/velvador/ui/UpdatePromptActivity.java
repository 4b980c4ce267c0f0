/*
 * Offers a newer app version that SplashActivity found, downloads the package on request, and
 * starts the system installer. The version response arrives as the "data" extra. Without it, the
 * screen backs out at once. The OK button downloads into the app's update path through the data
 * manager's Holder callbacks, showing a 0–100 progress dialog, then opens the APK and finishes.
 * Cancel, a failed download, or the back key all go through onBackPressed, which relaunches
 * SplashActivity with logoff set when the prompt was opened at startup.
 */
package com.velvador.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvilor.base.generic.Holder;
import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.SetVersionResponse;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;

import java.io.File;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class UpdatePromptActivity extends Activity {

	private SetVersionResponse versionInfo = null;
	private ProgressDialog progressDialog;

	@ViewInject(id = R.id.umeng_update_content)
	TextView contentText;

	@ViewInject(id = R.id.umeng_update_id_ok)
	Button okButton;

	@ViewInject(id = R.id.umeng_update_id_cancel)
	Button cancelButton;
	/**
	 * Filled from the "mIsStartup" extra; it decides whether backing out restarts the splash flow.
	 */
	private boolean isStartup = false;

	private void startDownload () {
		showProgressDialog();

		AppContext.getInstance().getDataManager().downloadFile(versionInfo.getXzdz(),
				AppContext.getInstance().getUpdateApkPath(),
				new Holder() {

					@Override
					public void onProgress(float progress) {
						// The progress fraction is scaled to the dialog's 0–100 range; for example
						// 0.375 becomes 37.5, which is cast to 37.
						updateProgress((int) (100 * progress));
						super.onProgress(progress);
					}

					@Override
					public void setValue(Object data) {
						// The download result is expected to be the saved file's path as a String.
						onDownloadComplete((String) data);
					}

					public void onDownloadComplete(String path) {
						dismissProgressDialog();

						installApk(UpdatePromptActivity.this, path);
						finish();
					}

					@Override
					public void onError (String description) {
						ToastUtil.show(getApplicationContext(), description);
						dismissProgressDialog();
						super.onError(description);
						onBackPressed();
					}

				});

	}

	private void updateProgress(int progress) {
		if (progressDialog != null)
		progressDialog.setProgress(progress);
	}

	public static void installApk(Activity context, String apkPath) {
		File apkfile = new File(apkPath);
		// A missing file ends the call quietly, and no installer is shown.
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		context.startActivity(i);
	}

	private void showProgressDialog() {
		progressDialog = new ProgressDialog(this);  // 预弹出一个进度框

		progressDialog.setTitle("正在下载");    // 设置标题
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);   // 设置风格
		// Matches the 0–100 scale produced in onProgress.
		progressDialog.setMax(100);

		progressDialog.show();
	}

	private void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		// Relaunching with logoff true makes SplashActivity skip the version check and go straight
		// to the intro or login routing.
		if (isStartup) {
			Intent intent = new Intent(UpdatePromptActivity.this,
					SplashActivity.class);
			intent.putExtra("logoff", true);
			startActivity(intent);
		}

		this.setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_update_dialog);

		FinalActivity.initInjectedView(this);

		versionInfo = (SetVersionResponse)getIntent().getSerializableExtra("data");
		if (null == versionInfo) {
			ToastUtil.show(this, "无效的更新信息!");
			onBackPressed();
		} else {
			isStartup = getIntent().getBooleanExtra("mIsStartup", false);

			// The version number is read as hundredths. "123" shows as 1.23, and a value that
			// cannot be parsed falls back to 100, which shows 1.00.
			double version = StringUtils.toInt(versionInfo.getXbbh(), 100) * 1.0 / 100;
			contentText.setText(String.format("最新版本: %.2f\n", version));
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick (View v) {
					// 起动下载提示框, 下载升级包, 下载成功后启动安装流程
					startDownload();
				}
			});

			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick (View v) {
					onBackPressed();
				}
			});
		}
	}
}
