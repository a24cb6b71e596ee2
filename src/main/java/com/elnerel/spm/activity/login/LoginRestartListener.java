/*
 * Dialog button handler that starts LoginActivity again with is_back_login set to false.
 */
package com.elnerel.spm.activity.login;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginRestartListener implements android.content.DialogInterface.OnClickListener
{
    final LoginActivity activity;

    LoginRestartListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        Intent intent = new Intent();
        // 0x40000000 is Intent.FLAG_ACTIVITY_NO_HISTORY, so the restarted login screen is not kept
        // in the back stack once the user leaves it.
        intent.setFlags(0x40000000);
        intent.setClassName(activity, LoginActivity.class.getName());
        intent.putExtra("is_back_login", false);
        activity.startActivity(intent);
    }
}
