/*
 * Dialog button listener that calls CouponActivity.gotoMain whichever button was pressed; the
 * dialog itself is not dismissed here.
 */
package com.elnerel.spm.activity.coupon;

import android.content.DialogInterface;

final class GotoMainDialogListener implements DialogInterface.OnClickListener {

	final CouponActivity activity;

	GotoMainDialogListener(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		activity.gotoMain();
	}
}
