/*
 * Shows the fee information text in a dialog with the common dialog title whenever the attached
 * view is clicked, by passing both string resources to the activity's showAlertDialog.
 */
package com.elnerel.spm.activity.ctc;

import android.view.View;

import com.quararex.pay.R;

/**
 * 显示手续费按钮监听
 */
final class CtcHomeFeeInfoClickListener implements View.OnClickListener {

    final CtcHomeActivity activity;

    CtcHomeFeeInfoClickListener(final CtcHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View v) {
        this.activity.showAlertDialog(R.string.common_title_dialog, R.string.ctc_fee_info);
    }

}
