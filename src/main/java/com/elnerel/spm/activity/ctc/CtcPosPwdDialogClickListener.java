/*
 * Starts CtcPosActivity when any button of the attached dialog is pressed, whichever button that
 * is, and hands on the password activity's current request.
 */
package com.elnerel.spm.activity.ctc;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 对话框按钮点击后跳转到刷卡页面
 */
final class CtcPosPwdDialogClickListener implements DialogInterface.OnClickListener {

    final CtcPosPwdActivity activity;

    CtcPosPwdDialogClickListener(final CtcPosPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface,
     *      int)
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        Intent intent = new Intent(this.activity, CtcPosActivity.class);
        // The request is read from the activity at click time, and CtcPosActivity must read it
        // back under this same key.
        intent.putExtra("KEY_S_COMMON_REQUEST", this.activity.request);
        this.activity.startActivity(intent);
    }

}
