/*
 * Dialog button handler that calls gotoMain on LoginSftRegActivity once the registration success
 * dialog is confirmed, for any button index.
 */
package com.elnerel.spm.activity.login;

import android.content.DialogInterface;

final class LoginSftRegDialogListener implements DialogInterface.OnClickListener
{
    final LoginSftRegActivity activity;

    LoginSftRegDialogListener(LoginSftRegActivity loginsftregactivity)
    {
        activity = loginsftregactivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        activity.gotoMain();
    }
}
