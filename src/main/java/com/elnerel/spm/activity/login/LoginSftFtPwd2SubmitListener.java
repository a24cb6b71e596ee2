/*
 * Click handler that calls submitFgPwd on LoginSftFtPwd2Activity, ignoring which view was clicked.
 */
package com.elnerel.spm.activity.login;

import android.view.View;

final class LoginSftFtPwd2SubmitListener implements View.OnClickListener 
{

	final LoginSftFtPwd2Activity activity;

	LoginSftFtPwd2SubmitListener(LoginSftFtPwd2Activity loginsftftpwd2activity)
	{
		activity = loginsftftpwd2activity;
	}

	public final void onClick(View view)
	{
		activity.submitFgPwd();
	}
}
