/*
 * Positive button of the insufficient-balance dialog in BarcodeUserPaymentActivity. It opens the
 * wallet recharge HomeActivity and finishes the payment screen, so the payment screen is no longer
 * on the back stack.
 */
package com.elnerel.spm.activity.barcode.payment;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnerel.spm.activity.rechargeWallet.HomeActivity;

/** 充币点击监听 */
final class RechargeWalletFinishListener implements DialogInterface.OnClickListener {
	/** activity对象 */
	final BarcodeUserPaymentActivity activity;

	/**
	 * 构造器
	 * @param activity activity对象
	 */
	RechargeWalletFinishListener(BarcodeUserPaymentActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent homeIntent = new Intent(activity, HomeActivity.class);
		activity.startActivity(homeIntent);
		activity.finish();
	}
}
