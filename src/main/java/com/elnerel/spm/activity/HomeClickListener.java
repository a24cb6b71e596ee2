/*
 * Handles the title bar's home button. It records radio_button0 as the current tab in the
 * application object store, then starts the target activity with CLEAR_TOP.
 */
package com.elnerel.spm.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elnerel.spm.BaseSpmActivity;
import com.quararex.pay.R;

public final class HomeClickListener implements View.OnClickListener {

	private Activity activity;

	private Class targetClass;

	public HomeClickListener(Activity activity, Class backActivity) {
		this.activity = activity;
		this.targetClass = backActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, this.targetClass);
		// CLEAR_TOP removes any activities above an existing instance of the target; the tab write
		// below casts to BaseSpmActivity, so any other Activity throws ClassCastException before
		// startActivity runs.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		((BaseSpmActivity) this.activity).getMyApplication().putObject(
				"KEY_S_CONTEXT_CURRENT_TAB", R.id.radio_button0);
		this.activity.startActivity(intent);
	}

}
