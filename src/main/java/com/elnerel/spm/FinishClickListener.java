package com.elnerel.spm;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {

    final BaseSpmActivity activity;

    FinishClickListener(BaseSpmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
