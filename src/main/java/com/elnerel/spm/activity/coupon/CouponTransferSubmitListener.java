/*
 * Forwards a tap on the transfer entry screen's submit button to CouponTransferActivity.doSubmit.
 */
package com.elnerel.spm.activity.coupon;

import android.view.View;

final class CouponTransferSubmitListener implements View.OnClickListener{
	final CouponTransferActivity activity;

	CouponTransferSubmitListener(CouponTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.doSubmit();
	}
}
