/*
 * Replaces the shared LoginProgress dialog with a new cancelable ProgressDialog. Dismissing the
 * old dialog and showing the new one each catch and log their own errors. A failed dismiss
 * therefore still lets the new dialog appear.
 */
package com.quararex.config;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 进度提示
 *
 */
final class ProgressShowTask implements Runnable {

	final Context context;
	final String message;

	ProgressShowTask(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public final void run() {
		try {
			if (LoginProgress.progressDialog != null) {
				LoginProgress.progressDialog.dismiss();
			}
		} catch (Exception e) {
			Logger.errorWithThrowable("E", "e", e);
		}
		try {
			LoginProgress.progressDialog = ProgressDialog.show(context, null,
					message);
			LoginProgress.progressDialog.setCancelable(true);
		} catch (Exception e) {
			Logger.errorWithThrowable("E", "e", e);
		}
	}
}
