/*
 * Click listener for the finish screen's back button that calls finish() on its
 * BankFinishActivity, so the user returns to the activity below it.
 */
package com.elnerel.spm.activity.rechargePhone.bank;

import android.view.View;

final class FinishButtonListener implements View.OnClickListener {

    final BankFinishActivity activity;

    FinishButtonListener(BankFinishActivity  bankfinishactivity) {
        activity = bankfinishactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
