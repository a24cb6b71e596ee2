package com.elnerel.spm;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    final BaseSpmActivity activity;

    DismissClickListener(BaseSpmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
