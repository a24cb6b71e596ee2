package com.elnerel.spm.activity.lottery;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {

	final RealNameInfoLoadTask task;

	FinishOnClickListener(RealNameInfoLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		this.task.activity.finish();
	}

}
