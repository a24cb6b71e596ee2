/*
 * Dialog click listener that hands a fixed amount back to BarcodePaymentHomeActivity.
 */
package com.elnerel.spm.activity.barcode.payment;

import android.content.DialogInterface;

import java.math.BigDecimal;

/** 确认金额的点击监听 */
final class AmountClickListener implements DialogInterface.OnClickListener {
	/** activity对象 */
	final BarcodePaymentHomeActivity activity;
	/** 金额 */
	final BigDecimal amount;
	
	/**
	 * 构造器
	 * @param activity activity对象
	 * @param amount 金额
	 */
	AmountClickListener(BarcodePaymentHomeActivity activity, BigDecimal amount) {
		this.activity = activity;
		this.amount = amount;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The amount captured at construction is passed to requestBarcode, whichever button was
		// pressed, since the which argument is ignored.
		activity.requestBarcode(amount);
	}
}
