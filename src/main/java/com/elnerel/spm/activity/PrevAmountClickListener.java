/*
 * Steps the news detail activity's shared index back by one, then reloads the news at that index.
 */
package com.elnerel.spm.activity;

import android.view.View;

final class PrevAmountClickListener implements View.OnClickListener {

	final NewsDetailActivity activity;

	PrevAmountClickListener(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.index--;
		this.activity.loadCurrentNews();
	}

}
