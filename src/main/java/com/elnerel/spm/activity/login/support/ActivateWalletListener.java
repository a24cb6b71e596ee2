/*
 * Positive-button handler for LoginFlow's inactive-account dialog: starts activation if still
 * needed, then always finishes the flow's activity.
 */
package com.elnerel.spm.activity.login.support;

import android.content.DialogInterface;

final class ActivateWalletListener implements DialogInterface.OnClickListener {
	
	final LoginFlow flow;

	ActivateWalletListener(LoginFlow flow) {
		this.flow = flow;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
    	flow.activateAccount();
    	flow.activity.finish();
    }
}
