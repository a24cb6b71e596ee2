/*
 * Dialog button handler that sends the user from the purchase screen to the main screen through
 * the activity's gotoMain; it backs the Confirm button of the back-key prompt.
 */
package com.elnerel.spm.activity.minipos;

import android.content.DialogInterface;

final class GotoMainClickListener implements android.content.DialogInterface.OnClickListener {

    final PurchaseMiniPosActivity activity;

    GotoMainClickListener(PurchaseMiniPosActivity purchaseminiposactivity) {
        activity = purchaseminiposactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int whichButton) {
        activity.gotoMain();
    }
}
