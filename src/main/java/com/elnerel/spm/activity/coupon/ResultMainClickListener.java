/*
 * Result screen button listener that calls gotoMain on its activity when tapped.
 */
package com.elnerel.spm.activity.coupon;

import android.view.View;

final class ResultMainClickListener implements View.OnClickListener {
	final CouponTransferResultActivity activity;

	ResultMainClickListener(CouponTransferResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.gotoMain();
	}
}
