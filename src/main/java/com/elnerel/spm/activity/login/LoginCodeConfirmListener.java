/*
 * Confirms the code typed into the activity's code field and repeats the last login with it,
 * reusing the username, password and op flag stored in lastLogin.
 */
package com.elnerel.spm.activity.login;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

final class LoginCodeConfirmListener implements android.content.DialogInterface.OnClickListener
{
    final LoginActivity activity;

    LoginCodeConfirmListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        String s = activity.authCodeInput.getText().toString().trim();
        // Input that is empty after trimming shows a toast and returns before the dismiss and
        // login steps are reached.
        if(TextUtils.isEmpty(s))
        {
            Toast.makeText(activity, "\u8BF7\u8F93\u5165\u9A8C\u8BC1\u7801!", 1).show();
            return;
        } else
        {
            dialoginterface.dismiss();
            activity.doLogin(activity.lastLogin.getUsername(), activity.lastLogin.getPasswd(), s, activity.lastLogin.getOpFlag());
            return;
        }
    }
}
