package com.elnerel.spm.activity.billcenter;

import android.widget.CompoundButton;

final class UnpayRemindListener implements CompoundButton.OnCheckedChangeListener {
	final SdmUnpayBillActivity activity1;

	UnpayRemindListener(final SdmUnpayBillActivity activity) {
		this.activity1 = activity;
	}

	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
	}
}
