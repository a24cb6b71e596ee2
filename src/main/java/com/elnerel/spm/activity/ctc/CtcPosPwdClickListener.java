/*
 * Submits the password page on each click of the attached button by asking the activity to send
 * its request with the fixed argument 2.
 */
package com.elnerel.spm.activity.ctc;

import android.view.View;

/**
 * 输入密码页面提交按钮事件监听器
 */
final class CtcPosPwdClickListener implements View.OnClickListener {

    final CtcPosPwdActivity activity;

    CtcPosPwdClickListener(final CtcPosPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View v) {
        this.activity.sendRequest(2);
    }

}
