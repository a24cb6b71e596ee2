/*
 * Dialog button handler that only closes the dialog it belongs to, leaving the purchase screen
 * open; PurchaseMiniPosActivity uses it for the Cancel button of its back-key prompt.
 */
package com.elnerel.spm.activity.minipos;

import android.content.DialogInterface;

final class DismissClickListener implements android.content.DialogInterface.OnClickListener {

    final PurchaseMiniPosActivity activity;

    DismissClickListener(PurchaseMiniPosActivity purchaseminiposactivity) {
        activity = purchaseminiposactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int whichButton) {
        dialoginterface.dismiss();
    }
}
