/*
 * Shows the list of supported banks in a dialog with the common dialog title each time the
 * attached view is clicked, by passing both string resources to the activity's showAlertDialog.
 */
package com.elnerel.spm.activity.ctc;

import android.view.View;

import com.quararex.pay.R;

/**
 * 支持银行列表按钮监听
 */
final class CtcHomeAllowBanksClickListener implements View.OnClickListener {

    final CtcHomeActivity activity;

    CtcHomeAllowBanksClickListener(final CtcHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View v) {
        this.activity.showAlertDialog(R.string.common_title_dialog, R.string.ctc_from_allow_banks);
    }

}
