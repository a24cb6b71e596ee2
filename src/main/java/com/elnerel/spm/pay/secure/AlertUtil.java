/*
 * Shows a simple alert dialog with a title, a message and a single positive button labelled from
 * R.string.smk_ensure. The button has no listener, so tapping it only dismisses the dialog.
 */
package com.elnerel.spm.pay.secure;

import android.app.Activity;
import android.app.AlertDialog;

import com.quararex.pay.R;

public final class AlertUtil {
	/**
	 * 弹出信息提示框
	 * 
	 * @param activity
	 *            activity
	 * @param title
	 *            标题
	 * @param message
	 *            内容
	 */
	public static void showAlert(Activity activity, String title,
			String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				activity);
		// Resource id 0 means no icon is shown.
		builder.setIcon(0);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.smk_ensure, null);
		builder.show();
	}
}
