/*
 * Advances the news detail activity's shared index by one, then reloads the news at that index.
 */
package com.elnerel.spm.activity;

import android.view.View;

final class NextAmountClickListener implements View.OnClickListener {

	final NewsDetailActivity activity;

	NextAmountClickListener(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.index++;
		this.activity.loadCurrentNews();
	}

}
