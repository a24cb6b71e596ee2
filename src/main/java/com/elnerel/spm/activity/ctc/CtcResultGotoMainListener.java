/*
 * Takes the user from the result page back to the main screen by calling the activity's gotoMain
 * each time the attached view is clicked.
 */
package com.elnerel.spm.activity.ctc;

import android.view.View;

/**
 * 结果页面按钮事件处理函数
 */
final class CtcResultGotoMainListener implements View.OnClickListener {

    final CtcResultActivity activity;

    CtcResultGotoMainListener(final CtcResultActivity activity) {
        this.activity = activity;
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View v) {
        this.activity.gotoMain();
    }

}
