/*
 * Opens the payee history box's suggestion list when the drop button next to it is clicked,
 * whatever the box currently contains.
 */
package com.elnerel.spm.activity.ctc;

import android.view.View;

/**
 * <p>历史打开.</p>
 * 
 */
final class HistoryDropDownListener implements View.OnClickListener {
    final CtcHomeActivity activity;

    HistoryDropDownListener(CtcHomeActivity activity)  {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {

    	activity.historyInput.showDropDown();
    }
}
