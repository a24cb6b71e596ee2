/*
 * Click handler for one LoginControlActivity that ignores the button index and hides the progress
 * bar before any finish, so the bar is cleared even when the screen stays open.
 */
package com.elnerel.spm.activity.login;

import android.content.DialogInterface;

final class ProgressDismissListener implements DialogInterface.OnClickListener {
   
	final LoginControlActivity activity;
	
    ProgressDismissListener(LoginControlActivity activity) {
		this.activity = activity;
	}

	/**
     * 隐藏进度条,自动登陆模式下同时关闭界面
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	activity.hideProgressBar();
        if(activity.autoLoginMode)activity.finish();
    }
}
