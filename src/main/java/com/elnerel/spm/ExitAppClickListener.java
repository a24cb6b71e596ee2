package com.elnerel.spm;

import android.content.DialogInterface;

final class ExitAppClickListener implements DialogInterface.OnClickListener {

    final BaseSpmActivity activity;

    ExitAppClickListener(BaseSpmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.exitApp();
    }
}
