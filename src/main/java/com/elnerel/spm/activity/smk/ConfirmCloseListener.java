/*
 * Dialog listener that finishes the order confirmation screen, used when its order details fail to
 * load.
 */
package com.elnerel.spm.activity.smk;

import android.content.DialogInterface;

final class ConfirmCloseListener implements DialogInterface.OnClickListener {
	final MasOrderConfirmActivity activity;

	ConfirmCloseListener(MasOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
