/*
 * Negative-button handler for LoginFlow's inactive-account dialog that finishes the flow's
 * activity only when it is a LoginActivity; otherwise the click does nothing.
 */
package com.elnerel.spm.activity.login.support;

import android.content.DialogInterface;

import com.elnerel.spm.activity.login.LoginActivity;

final class CancelLoginListener implements DialogInterface.OnClickListener {
    
	final LoginFlow flow;

	CancelLoginListener(LoginFlow flow) {
		this.flow = flow;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        if (flow.activity instanceof LoginActivity) {
            flow.activity.finish();
        }
    }
}
