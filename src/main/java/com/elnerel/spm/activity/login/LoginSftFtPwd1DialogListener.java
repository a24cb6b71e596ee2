/*
 * Dialog button handler that advances LoginSftFtPwd1Activity through the static openResetStep,
 * whatever button index it is given.
 */
package com.elnerel.spm.activity.login;

import android.content.DialogInterface;

final class LoginSftFtPwd1DialogListener implements DialogInterface.OnClickListener 
{
	final LoginSftFtPwd1Activity activity;

	LoginSftFtPwd1DialogListener(LoginSftFtPwd1Activity loginsftftpwd1activity)
	{
		activity = loginsftftpwd1activity;
	}

	public final void onClick(DialogInterface dialogInterface, int i)
	{
		LoginSftFtPwd1Activity.openResetStep(activity);
	}
}
