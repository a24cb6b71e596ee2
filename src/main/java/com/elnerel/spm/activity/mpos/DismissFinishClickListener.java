/*
 * Button handler for the download-failure dialog: it closes the dialog and then finishes
 * ThirdApkMPosDownload, so the user leaves the download screen.
 */
package com.elnerel.spm.activity.mpos;

import android.content.DialogInterface;

final class DismissFinishClickListener implements android.content.DialogInterface.OnClickListener {

    final ThirdApkMPosDownload download;

    DismissFinishClickListener(ThirdApkMPosDownload thirdapkpposdownload) {
        download = thirdapkpposdownload;
    }

    public final void onClick(DialogInterface dialoginterface, int i1) {
        dialoginterface.dismiss();
        download.finish();
    }
}
