/*
 * On click, opens the history through PublicServiceActivity's static openHistory, passing the held
 * activity.
 */
package com.elnerel.spm.activity.publicservice;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	RefreshClickListener(PublicServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		PublicServiceActivity.openHistory(this.activity);
	}

	final PublicServiceActivity activity;
}
