package com.elnerel.spm.activity.mpos;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class InstallClickListener implements android.content.DialogInterface.OnClickListener {

    final ThirdApkMPosDownload download;

    InstallClickListener(ThirdApkMPosDownload thirdapkpposdownload) {
        download = thirdapkpposdownload;
    }

    /** 打开下载的MPOS安装包，进入系统安装界面 */
    public final void onClick(DialogInterface dialoginterface, int i1) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(download.getCacheDir(), ThirdApkMPosDownload.apkFileName)),
                "application/vnd.android.package-archive");
        download.startActivity(intent);
        download.finish();
    }
}
