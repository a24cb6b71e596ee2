/*
 * Click handler that ignores the dialog and button index and always passes its stored activity to
 * LoginControlActivity.access$1200.
 */
package com.elnerel.spm.activity.login;

import android.content.DialogInterface;

final class LoginRetryListener implements DialogInterface.OnClickListener {
	
	final LoginControlActivity activity;
	
	LoginRetryListener(LoginControlActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	LoginControlActivity.access$1200(activity);
    }
}
