/*
 * Passes the home screen's submit click to submitQueryFee, which validates the form and, if it
 * passes, asks the server for the fee.
 */
package com.elnerel.spm.activity.ctc;

import android.view.View;

/**
 * <p>提交转账信息，查询手续费</p>
 * 
 */
final class HomeSubmitListener implements View.OnClickListener {

    final CtcHomeActivity activity;

    HomeSubmitListener(CtcHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.submitQueryFee();
    }
}
