/*
 * Ignores checkbox changes; SdmUnpayBillActivity reads the checkbox state itself in onDestroy.
 */
package com.elnerel.spm.activity.billcenter;

import android.widget.CompoundButton;

final class UnpayRemindListener implements CompoundButton.OnCheckedChangeListener {
	final SdmUnpayBillActivity activity;

	UnpayRemindListener(final SdmUnpayBillActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
	}
}
