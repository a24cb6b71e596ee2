/*
 * Click handler that calls submitAccount on LoginSftFtPwd1Activity, ignoring which view was
 * clicked.
 */
package com.elnerel.spm.activity.login;

import android.view.View;

final class LoginSftFtPwd1SubmitListener implements View.OnClickListener 
{
	final LoginSftFtPwd1Activity activity;

	LoginSftFtPwd1SubmitListener(LoginSftFtPwd1Activity loginsftftpwd1activity)
	{
		activity = loginsftftpwd1activity;
	}

	public final void onClick(View view)
	{
		activity.submitAccount();
	}
}
