/*
 * Dialog button handler that closes the history screen it was built with. Any click, whatever its
 * which value, finishes that SdmHistoryActivity.
 */
package com.elnerel.spm.activity.publicservice;

import android.content.DialogInterface;

/**
 * 历史缴费记录对话框事件处理类.
 *
 */
final class HistoryDialogListener
        implements android.content.DialogInterface.OnClickListener {
    /** 父类activity. */
    private final SdmHistoryActivity activity;

    /**
     * 构造函数.
     *
     * @param out .
     */
    HistoryDialogListener(final SdmHistoryActivity out) {
        this.activity = out;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.activity.finish();
    }
}
