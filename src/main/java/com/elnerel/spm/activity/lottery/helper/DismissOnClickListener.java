/*
 * Button handler for the download-failure dialog: it dismisses the dialog and then finishes the
 * DownloadAndOpenBukeControl activity.
 */
package com.elnerel.spm.activity.lottery.helper;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener {

	final DownloadAndOpenBukeControl activity;

	DismissOnClickListener(DownloadAndOpenBukeControl downloadAndOpenBukeControl) {
		activity = downloadAndOpenBukeControl;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}

}
