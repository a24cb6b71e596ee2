/*
 * Closes the new-bill list when its close icon is tapped.
 */
package com.elnerel.spm.activity.billcenter;

import android.view.View;

final class NewBillCloseListener implements View.OnClickListener {
	final NewBillActivity activity;

	NewBillCloseListener(final NewBillActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		this.activity.finish();
	}
}
