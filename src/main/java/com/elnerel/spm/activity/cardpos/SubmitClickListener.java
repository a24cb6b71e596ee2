/*
 * Sends the password query when the submit button is clicked, by running step 2 of queryCard on
 * the password screen.
 */
package com.elnerel.spm.activity.cardpos;

import android.view.View;

final class SubmitClickListener implements android.view.View.OnClickListener
{
    final CardQueryPwdActivity activity;

    SubmitClickListener(CardQueryPwdActivity cardquerypwdactivity) {
        activity = cardquerypwdactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.queryCard(2);
    }
}
