/*
 * Handles the result screen's button by calling gotoMain on that activity.
 */
package com.elnerel.spm.activity.cardpos;

import android.view.View;

final class ResultClickListener implements android.view.View.OnClickListener
{
    final CardQueryResultActivity activity;

    ResultClickListener(CardQueryResultActivity cardqueryresultactivity) {
        activity = cardqueryresultactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.gotoMain();
    }
}
