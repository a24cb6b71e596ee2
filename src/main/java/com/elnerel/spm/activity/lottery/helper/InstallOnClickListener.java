package com.elnerel.spm.activity.lottery.helper;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class InstallOnClickListener implements DialogInterface.OnClickListener {

	final DownloadAndOpenBukeControl activity;

	InstallOnClickListener(DownloadAndOpenBukeControl downloadAndOpenBukeControl) {
		activity = downloadAndOpenBukeControl;
	}

	/** 打开下载的彩票应用安装包，进入系统安装界面 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(activity.getCacheDir(),
				DownloadAndOpenBukeControl.tempApkName)),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
		activity.finish();
	}

}
