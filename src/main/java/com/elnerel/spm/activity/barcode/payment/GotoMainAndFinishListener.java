/*
 * On a dialog click, opens the main screen and then finishes the given activity;
 * BarcodeUserPaymentActivity uses it for the OK button of its transfer-success dialog.
 */
package com.elnerel.spm.activity.barcode.payment;

import android.content.DialogInterface;

import com.elnerel.spm.BaseSpmActivity;

/** 跳转到主页的事件监听 */
final class GotoMainAndFinishListener implements DialogInterface.OnClickListener {
	/** activity对象 */
	final BaseSpmActivity activity;

	/**
	 * 构造器
	 * @param activity activity对象
	 */
	GotoMainAndFinishListener(BaseSpmActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.gotoMain();
		activity.finish();
	}
}
