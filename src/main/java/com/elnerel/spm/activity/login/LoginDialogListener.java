/*
 * Dialog button handler that hides LoginActivity's progress bar and also finishes the activity,
 * but only when it is in auto-login mode.
 */
package com.elnerel.spm.activity.login;

import android.content.DialogInterface;

final class LoginDialogListener implements android.content.DialogInterface.OnClickListener
{
    final LoginActivity activity;

    LoginDialogListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        activity.hideProgressBar();
        if(activity.autoLogin)
        {
            activity.finish();
        }
    }
}
