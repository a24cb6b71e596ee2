/*
 * Forwards a view click to the activity's confirmInfo with the clicked view, so a layout control
 * can trigger the confirm step.
 */
package com.elnerel.spm.activity.lottery;

import android.view.View;

final class ConfirmOnClickListener implements View.OnClickListener {

	final RealNameInfoShowActivity activity;

	ConfirmOnClickListener(RealNameInfoShowActivity realNameInfoShowActivity) {
		activity = realNameInfoShowActivity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.confirmInfo(view);
	}

}
