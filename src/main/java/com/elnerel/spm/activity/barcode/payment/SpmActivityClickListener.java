/*
 * Cancel button of the insufficient-balance dialog in BarcodeUserPaymentActivity. It starts
 * SpmActivity and then finishes the payment screen, leaving the order unpaid.
 */
package com.elnerel.spm.activity.barcode.payment;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnerel.spm.SpmActivity;

/** 取消点击监听 */
final class SpmActivityClickListener implements DialogInterface.OnClickListener {
	final BarcodeUserPaymentActivity activity;
	/**
	 * 构造器
	 * @param barcodeUserPaymentActivity activity对象
	 */
	SpmActivityClickListener(BarcodeUserPaymentActivity barcodeUserPaymentActivity) {
		activity = barcodeUserPaymentActivity;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		Intent spmActivity = new Intent(activity, SpmActivity.class);
		activity.startActivity(spmActivity);
		activity.finish();
	}
}
