package com.elnerel.spm.task;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开下载地址
 */
final class OpenUrlClickListener implements DialogInterface.OnClickListener {

    private final Context context;
    private final String url;

    OpenUrlClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
