/*
 * Dialog button handler that calls LoginActivity.changeAccount1 whatever button index it receives,
 * and keeps no state of its own.
 */
package com.elnerel.spm.activity.login;

import android.content.DialogInterface;

final class LoginChangeAccountListener implements android.content.DialogInterface.OnClickListener
{
    final LoginActivity activity;

    LoginChangeAccountListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        activity.changeAccount1();
    }
}
