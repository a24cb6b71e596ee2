/*
 * Handles the title bar's back button. When the activity's backtoActivity class is null it
 * finishes the activity; otherwise it opens that class with an explicit intent.
 */
package com.elnerel.spm.activity;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.BaseSpmActivity;

public final class BackClickListener implements View.OnClickListener {

	private BaseSpmActivity activity;

	public BackClickListener(BaseSpmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.backtoActivity == null) {
			this.activity.finish();
		} else {
			// 返回到上一Activity
			Intent intent = new Intent();
			// Only the class name is used, resolved against this activity's own package context;
			// finish is not called in this branch, so the current activity stays on the stack.
			intent.setClassName(this.activity, this.activity.backtoActivity.getName());
			this.activity.startActivity(intent);
		}
	}

}
