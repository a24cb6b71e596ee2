/*
 * Closes BarcodePaymentViewActivity when the dialog button is clicked; its expired-barcode dialog
 * uses this as its only button.
 */
package com.elnerel.spm.activity.barcode.payment;

import android.content.DialogInterface;

/** finish点击的事件监听 */
final class FinishClickListener implements DialogInterface.OnClickListener {
	/** Activity对象 */
	final BarcodePaymentViewActivity activity;

	/**
	 * 构造方法
	 * @param activity Activity对象
	 */
	FinishClickListener(BarcodePaymentViewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
