/*
 * On a dialog click, goes to the main screen and finishes the given activity;
 * ConfirmPaymentHandler attaches it to its system-error dialog.
 */
package com.elnerel.spm.activity.barcode.payment;

import android.content.DialogInterface;

import com.elnerel.spm.BaseSpmActivity;

/** 跳转到主页面的事件监听 */
final class GotoMainClickListener implements DialogInterface.OnClickListener {
	/** activity对象 */
	final BaseSpmActivity activity;
	
	GotoMainClickListener(BaseSpmActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.gotoMain();
		activity.finish();
	}
}
