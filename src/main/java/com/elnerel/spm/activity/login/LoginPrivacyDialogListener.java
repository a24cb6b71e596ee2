/*
 * Dialog button handler that calls LoginFlow.updateLoginState with the activity and true,
 * whichever button index is passed.
 */
package com.elnerel.spm.activity.login;

import android.content.DialogInterface;

import com.elnerel.spm.activity.login.support.LoginFlow;

final class LoginPrivacyDialogListener implements DialogInterface.OnClickListener 
{
	final LoginActivity activity;

	LoginPrivacyDialogListener(LoginActivity loginactivity)
	{
		activity = loginactivity;
	}

	public final void onClick(DialogInterface dialogInterface, int i)
	{
        LoginFlow.updateLoginState(activity, true);
	}
}
