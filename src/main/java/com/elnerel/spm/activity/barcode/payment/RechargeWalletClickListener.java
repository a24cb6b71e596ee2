/*
 * On a dialog click, opens the wallet recharge HomeActivity from BarcodePaymentHomeActivity.
 */
package com.elnerel.spm.activity.barcode.payment;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnerel.spm.activity.rechargeWallet.HomeActivity;

/** 充币点击监听 */
final class RechargeWalletClickListener implements DialogInterface.OnClickListener {
	/** activity对象 */
	final BarcodePaymentHomeActivity activity;
	
	/**
	 * 构造器
	 * @param activity activity对象
	 */
	RechargeWalletClickListener(BarcodePaymentHomeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, HomeActivity.class);
		// The home activity is not finished, so leaving the recharge screen returns to it.
		activity.startActivity(intent);
	}
}
