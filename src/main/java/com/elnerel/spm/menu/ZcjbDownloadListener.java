/*
 * Positive-button handler for the Zcjb download dialog that starts a DownloadApkTask for the
 * item's configured address and saves the file as zcjb.apk.
 */
package com.elnerel.spm.menu;

import android.content.DialogInterface;

import com.elnerel.spm.download.DownloadApkTask;

final class ZcjbDownloadListener implements DialogInterface.OnClickListener {
    final ZcjbItem item;

    ZcjbDownloadListener(ZcjbItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new DownloadApkTask(item.context, "zcjb.apk").execute(new String[] { item.apkUrl });
    }
}
