/*
 * A dialog button handler that finishes the activity held by the load task; that task uses it as
 * the negative button of its error dialog.
 */
package com.elnerel.spm.activity.lottery;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {

	final RealNameInfoLoadTask task;

	FinishOnClickListener(RealNameInfoLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.task.activity.finish();
	}

}
