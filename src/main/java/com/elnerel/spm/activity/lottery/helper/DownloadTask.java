/*
 * Downloads a package file in the background into the activity's cache directory and then asks the
 * user whether to install it. onPreExecute creates the horizontal progress dialog on the control
 * activity. downloadApk streams the first URL in 1 KB chunks and moves that dialog to the running
 * byte count. onPostExecute dismisses and clears the dialog, then picks the install or failure
 * dialog by status code.
 */
package com.elnerel.spm.activity.lottery.helper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

final class DownloadTask extends AsyncTask {

	final DownloadAndOpenBukeControl control;

	DownloadTask(DownloadAndOpenBukeControl downloadAndOpenBukeControl) {
		control = downloadAndOpenBukeControl;
	}

	/**
	 * Returns 0 when the whole body was copied and 1 on any exception; onPostExecute maps these to
	 * the install dialog and the failure dialog.
	 */
	private Integer downloadApk(String... urls) {

		int statusCode;

		try {
			String httpUrl = urls[0];
			InputStream is = null;
			OutputStream os = null;

			URL url = new URL(httpUrl);
			URLConnection conn = url.openConnection();

			if (conn == null) {
				throw new IOException();
			}

			int maxLength = conn.getContentLength();
			// The progress maximum is the reported content length, so progress is measured in
			// bytes.
			control.progressDialog.setMax(maxLength);

			byte[] buff = new byte[1024];
			int recvLength = 0;
			int len = 0;

			is = conn.getInputStream();
			final File tmpFile = new File(control.getCacheDir(),
					DownloadAndOpenBukeControl.tempApkName);
			// An existing file is reused, and the stream opened below overwrites it from the
			// start.
			if (!tmpFile.exists()) {
				tmpFile.createNewFile();
			}
			Runtime.getRuntime()
					.exec("chmod 644 " + tmpFile.getAbsolutePath());

			os = new FileOutputStream(tmpFile);
			try {
				// Stops when read returns -1 at end of stream or a 0-byte read; a 2500-byte body
				// is written as 1024, 1024 and 452 bytes, leaving progress at 2500.
				while ((len = is.read(buff, 0, buff.length)) > 0) {
					os.write(buff, 0, len);
					recvLength += len;

					control.progressDialog.setProgress(recvLength);

				}
				os.flush();
			} finally {
				// Both streams are closed even if a write fails, and the exception still reaches
				// the outer catch, which gives status 1.
				is.close();
				os.close();
			}

			statusCode = 0;
		} catch (Exception e) {
			// 异常时返回1
			e.printStackTrace();
			statusCode = 1;
		}

		return statusCode;
	}

	@Override
	protected final Object doInBackground(Object[] urls) {
		return this.downloadApk((String[]) urls);
	}

	@Override
	protected final void onPostExecute(Object statusCode) {
		Integer result = (Integer) statusCode;
		try {
			// The dialog may already be cleared, hence the null check; a dismiss that throws is
			// only logged.
			if (control.progressDialog != null) {
				control.progressDialog.dismiss();
				control.progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (result.intValue() == 0) {
			AlertDialog.Builder b = new AlertDialog.Builder(control);
			b.setTitle("安装提示");
			b.setMessage("为使用彩票服务，需要您安装彩票应用，才能进行购彩。\n\n点击确定，立即安装。");
			b.setPositiveButton("确定", new InstallOnClickListener(control));
			b.setNegativeButton("取消", new ExitOnClickListener(control));
			b.show();
		} else {
			AlertDialog.Builder b = new AlertDialog.Builder(control);
			b.setTitle("提示");
			b.setMessage("安装彩票应用失败");
			b.setPositiveButton("关闭", new DismissOnClickListener(control));
			b.show();
		}
	}

	@Override
	protected final void onPreExecute() {
		control.progressDialog = new ProgressDialog(control);
		control.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		control.progressDialog.setCancelable(true);
		control.progressDialog.setTitle("下载安装包");
		control.progressDialog.show();
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		Integer[] progress = (Integer[]) values;
		this.control.progressDialog.setProgress(progress[0]);
	}

}
