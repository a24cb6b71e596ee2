/*
 * A dialog button handler that reaches through the load task to its activity and calls
 * changeAccount1, whichever dialog or button fired it.
 */
package com.elnerel.spm.activity.lottery;

import android.content.DialogInterface;

final class ChangeAccountOnClickListener implements DialogInterface.OnClickListener {

	final RealNameInfoLoadTask task;

	ChangeAccountOnClickListener(RealNameInfoLoadTask realNameInfoLoadTask) {
		task = realNameInfoLoadTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		task.activity.changeAccount1();
	}
}
