/*
 * Dialog button listener that takes the new-card repay screen back to the main screen. It is
 * attached to the dialog shown when no bank is offered.
 */
package com.elnerel.spm.activity.creditrepay;

import android.content.DialogInterface;

final class BackToMainListener implements DialogInterface.OnClickListener {
    final CreditRepayNewActivity activity;

    BackToMainListener(CreditRepayNewActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.gotoMain();
    }
}
