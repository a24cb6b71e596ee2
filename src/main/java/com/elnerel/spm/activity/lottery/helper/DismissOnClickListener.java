package com.elnerel.spm.activity.lottery.helper;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener {

	final DownloadAndOpenBukeControl activity;

	DismissOnClickListener(DownloadAndOpenBukeControl downloadAndOpenBukeControl) {
		activity = downloadAndOpenBukeControl;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
		activity.finish();
	}

}
