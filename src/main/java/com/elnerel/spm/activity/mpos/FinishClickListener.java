/*
 * Cancel-button handler for the install prompt after a successful download; it finishes
 * ThirdApkMPosDownload without starting the install.
 */
package com.elnerel.spm.activity.mpos;

import android.content.DialogInterface;

final class FinishClickListener implements android.content.DialogInterface.OnClickListener {

    final ThirdApkMPosDownload download;

    FinishClickListener(ThirdApkMPosDownload thirdapkpposdownload) {
        download = thirdapkpposdownload;
    }

    public final void onClick(DialogInterface dialoginterface, int i1) {
        download.finish();
    }
}
