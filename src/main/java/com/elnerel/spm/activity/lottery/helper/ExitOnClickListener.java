/*
 * Negative-button handler for the install prompt; it only finishes the DownloadAndOpenBukeControl
 * activity, while DismissOnClickListener also dismisses the dialog.
 */
package com.elnerel.spm.activity.lottery.helper;

import android.content.DialogInterface;

final class ExitOnClickListener implements DialogInterface.OnClickListener {

	final DownloadAndOpenBukeControl activity;

	ExitOnClickListener(DownloadAndOpenBukeControl downloadAndOpenBukeControl) {
		activity = downloadAndOpenBukeControl;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
