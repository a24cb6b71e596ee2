/*
 * Confirmation button listener that calls receiveOrder, which posts the parameters the submit
 * click stored in pendingParams.
 */
package com.elnerel.spm.activity.creditrepay;

import android.content.DialogInterface;

final class ConfirmPayListener implements DialogInterface.OnClickListener {
    final CreditRepayBaseActivity activity;

    ConfirmPayListener(CreditRepayBaseActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.receiveOrder();
    }
}
