package com.elnerel.spm;

import android.content.DialogInterface;

final class ChangeAccountClickListener implements DialogInterface.OnClickListener {

    final BaseSpmActivity activity;

    ChangeAccountClickListener(BaseSpmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.changeAccount1();
    }
}
