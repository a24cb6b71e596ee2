/*
 * Dialog button listener, used when no cards are bound, that opens the new-card repay screen with
 * its notice row allowed. The current screen stays open underneath.
 */
package com.elnerel.spm.activity.creditrepay;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenNewRepayListener implements DialogInterface.OnClickListener {
    final CreditRepayActivity activity;

    OpenNewRepayListener(CreditRepayActivity creditRepayActivity) {
        this.activity = creditRepayActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.activity, CreditRepayNewActivity.class);
        intent.putExtra("showNoticeMsg", true);
        this.activity.startActivity(intent);
    }
}
