/*
 * Dialog button listener that just dismisses the dialog, whichever button was pressed, leaving the
 * coupon screen open.
 */
package com.elnerel.spm.activity.coupon;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	final CouponActivity activity;

	DismissDialogListener(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}

}
