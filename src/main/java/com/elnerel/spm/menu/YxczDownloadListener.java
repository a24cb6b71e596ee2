/*
 * Positive-button handler for the Yxcz download dialog that starts a DownloadApkTask for the
 * item's configured address and saves the file as yxcz.apk.
 */
package com.elnerel.spm.menu;

import android.content.DialogInterface;

import com.elnerel.spm.download.DownloadApkTask;

final class YxczDownloadListener implements DialogInterface.OnClickListener {
    final YxczItem item;

    YxczDownloadListener(YxczItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new DownloadApkTask(item.context, "yxcz.apk").execute(new String[] { item.apkUrl });
    }
}
