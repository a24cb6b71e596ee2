/*
 * Dialog button listener that only dismisses the dialog it belongs to. It leaves pendingParams as
 * they are, and serves as the repay confirmation's cancel button.
 */
package com.elnerel.spm.activity.creditrepay;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final CreditRepayBaseActivity activity;

    CancelDialogListener(CreditRepayBaseActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
