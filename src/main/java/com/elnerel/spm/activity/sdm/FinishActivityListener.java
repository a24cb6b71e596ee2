/*
 * Dialog button listener that closes the SdmHomeActivity it holds, whichever button it is attached
 * to is pressed.
 */
package com.elnerel.spm.activity.sdm;

import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {
	final SdmHomeActivity activity;

	FinishActivityListener(SdmHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
