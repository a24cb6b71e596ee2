/*
 * Dialog button handler that restarts LoginActivity's background job through the static
 * startBackgroundJob, for any button index passed.
 */
package com.elnerel.spm.activity.login;

import android.content.DialogInterface;

final class LoginDialogRetryListener implements android.content.DialogInterface.OnClickListener
{
    final LoginActivity activity;

    LoginDialogRetryListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        LoginActivity.startBackgroundJob(activity);
    }
}
