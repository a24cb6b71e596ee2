/*
 * Passes each click on the confirm screen's submit button to BillConfirmActivity.createBill, which
 * starts the order request.
 */
package com.elnerel.spm.activity.billcenter;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final BillConfirmActivity activity;

	ConfirmClickListener(final BillConfirmActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		activity.createBill();
	}
}
