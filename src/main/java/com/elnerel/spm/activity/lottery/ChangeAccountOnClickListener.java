package com.elnerel.spm.activity.lottery;

import android.content.DialogInterface;

final class ChangeAccountOnClickListener implements DialogInterface.OnClickListener {

	final RealNameInfoLoadTask task;

	ChangeAccountOnClickListener(RealNameInfoLoadTask realNameInfoLoadTask) {
		task = realNameInfoLoadTask;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		task.activity.changeAccount1();
	}
}
