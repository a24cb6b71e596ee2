/*
 * Dialog button handler that closes the ForgetPwdActivity it was built with, whichever button
 * index is pressed.
 */
package com.elnerel.spm.activity.login;

import android.content.DialogInterface;

final class ForgetPwdFinishListener implements DialogInterface.OnClickListener
{

	final ForgetPwdActivity activity;

	ForgetPwdFinishListener(ForgetPwdActivity activity1)
	{
		activity = activity1;
	}

	public final void onClick(DialogInterface dialogInterface, int i)
	{
		activity.finish();
	}
}
