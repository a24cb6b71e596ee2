/*
 * Passes clicks on the phone screen's agreement button to openAgreement, which is inherited from
 * RealNameInfoBaseActivity and starts AgreementActivity.
 */
package com.elnerel.spm.activity.lottery;

import android.view.View;

final class PhoneAgreementClickListener implements View.OnClickListener {
	final RealNameInfoEditPhoneActivity activity;

	PhoneAgreementClickListener(RealNameInfoEditPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.openAgreement(v);
	}
}
