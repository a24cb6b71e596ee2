/*
 * Closes BankFinishActivity when the attached view is clicked.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.view.View;

final class FinishClickListener implements android.view.View.OnClickListener {
    final BankFinishActivity activity;

    FinishClickListener(BankFinishActivity bankfinishactivity) {
        activity = bankfinishactivity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
