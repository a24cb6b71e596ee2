package com.elnerel.spm;

import android.content.DialogInterface;

final class DismissChangeAccountClickListener implements DialogInterface.OnClickListener {

    final BaseSpmActivity activity;

    DismissChangeAccountClickListener(BaseSpmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.changeAccount1();
    }
}
