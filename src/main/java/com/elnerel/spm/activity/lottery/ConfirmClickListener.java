/*
 * Passes clicks on the edit screen's submit button to RealNameInfoEditActivity.confirmInfo, which
 * validates the form and posts it.
 */
package com.elnerel.spm.activity.lottery;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final RealNameInfoEditActivity activity;

	ConfirmClickListener(RealNameInfoEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.confirmInfo(v);
	}
}
