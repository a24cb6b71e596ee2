package com.elnerel.spm.task;

import android.content.DialogInterface;

import com.elnerel.spm.MyApplication;

/**
 * 本次运行不再提示更新
 */
final class IgnoreUpdateClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyApplication.getInstance().putObject("KEY_B_CONTEXT_UPDATE_IGNORE", Boolean.TRUE);
    }
}
