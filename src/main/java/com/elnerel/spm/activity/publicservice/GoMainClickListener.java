/*
 * Click handler that passes control to the success activity's gotoMain when its button is tapped.
 */
package com.elnerel.spm.activity.publicservice;

import android.view.View;

final class GoMainClickListener implements View.OnClickListener {
	final OrderSuccessActivity activity;
	
	GoMainClickListener(OrderSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.gotoMain();
	}
}
