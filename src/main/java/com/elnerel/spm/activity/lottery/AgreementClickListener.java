/*
 * Passes clicks on the edit screen's agreement button to RealNameInfoEditActivity.openAgreement,
 * which starts the agreement page.
 */
package com.elnerel.spm.activity.lottery;

import android.view.View;

final class AgreementClickListener implements View.OnClickListener {
	final RealNameInfoEditActivity activity;

	AgreementClickListener(RealNameInfoEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.openAgreement(v);
	}
}
