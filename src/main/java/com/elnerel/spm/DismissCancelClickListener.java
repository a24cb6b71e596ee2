package com.elnerel.spm;

import android.content.DialogInterface;

final class DismissCancelClickListener implements DialogInterface.OnClickListener {

    final BaseSpmActivity activity;

    DismissCancelClickListener(BaseSpmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
