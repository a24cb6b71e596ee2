package com.elnerel.spm.pay.secure;

import android.app.Activity;
import android.app.AlertDialog;

import com.quararex.pay.R;

public final class AlertUtil {
	/**
	 * 弹出信息提示框
	 * 
	 * @param paramActivity
	 *            activity
	 * @param paramString1
	 *            标题
	 * @param paramString2
	 *            内容
	 */
	public static void showAlert(Activity paramActivity, String paramString1,
			String paramString2) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				paramActivity);
		localBuilder.setIcon(0);
		localBuilder.setTitle(paramString1);
		localBuilder.setMessage(paramString2);
		localBuilder.setPositiveButton(R.string.smk_ensure, null);
		localBuilder.show();
	}
}
