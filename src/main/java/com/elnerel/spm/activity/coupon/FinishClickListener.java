/*
 * Closes the confirm screen; it replaces the sending listener on submit when the security rank is
 * neither High nor Medium.
 */
package com.elnerel.spm.activity.coupon;

import android.view.View;

final class FinishClickListener implements View.OnClickListener{
	final CouponTransferConfirmActivity activity;

	FinishClickListener(CouponTransferConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
