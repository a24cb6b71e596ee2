/*
 * Routes a view click to the activity's openAgreement, passing the clicked view along, so a layout
 * control can open the agreement.
 */
package com.elnerel.spm.activity.lottery;

import android.view.View;

final class AgreementOnClickListener implements View.OnClickListener {

	final RealNameInfoShowActivity activity;

	AgreementOnClickListener(RealNameInfoShowActivity realNameInfoShowActivity) {
		this.activity = realNameInfoShowActivity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.openAgreement(view);
	}

}
