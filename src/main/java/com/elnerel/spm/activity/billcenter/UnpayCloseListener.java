/*
 * Closes the unpaid-bill screen when its close icon is tapped.
 */
package com.elnerel.spm.activity.billcenter;

import android.view.View;

final class UnpayCloseListener implements View.OnClickListener {
	final SdmUnpayBillActivity activity;

	UnpayCloseListener(final SdmUnpayBillActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		this.activity.finish();
	}
}
