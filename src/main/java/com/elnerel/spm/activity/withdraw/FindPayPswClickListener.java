/*
 * Opens the pay-password recovery screen when the forget-password text on the withdraw screen is
 * tapped.
 */
package com.elnerel.spm.activity.withdraw;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.activity.account.FindPayPswActivity;

final class FindPayPswClickListener implements android.view.View.OnClickListener {
    FindPayPswClickListener(final WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The withdraw activity serves as the Context for the explicit Intent, and no extras are
        // passed to the new screen.
        Intent intent = new Intent(activity, FindPayPswActivity.class);
        activity.startActivity(intent);
    }


    final WithdrawActivity activity;
}
