/*
 * Handles the confirm button of the business-error dialog by starting CardQueryReadCardActivity
 * again so the card can be swiped anew; the password screen is not finished here.
 */
package com.elnerel.spm.activity.cardpos;

import android.content.DialogInterface;
import android.content.Intent;

final class RetryClickListener implements DialogInterface.OnClickListener
{
    final CardQueryPwdActivity activity;

    RetryClickListener(CardQueryPwdActivity cardquerypwdactivity) {
        activity = cardquerypwdactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, com.elnerel.spm.activity.cardpos.CardQueryReadCardActivity.class);
        activity.startActivity(intent);
    }
}
