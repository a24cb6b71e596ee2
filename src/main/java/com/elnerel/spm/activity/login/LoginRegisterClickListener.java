/*
 * Opens the registration screen LoginSftRegActivity from LoginActivity, but only when the
 * activity's confirmPrivacy check returns true.
 */
package com.elnerel.spm.activity.login;

import android.content.Intent;
import android.view.View;

final class LoginRegisterClickListener implements android.view.View.OnClickListener
{
    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public final void onClick(View view)
    {
        // When the check returns false, nothing is started here.
        if(activity.confirmPrivacy())
        {
            Intent intent = new Intent();
            intent.setClassName(activity, LoginSftRegActivity.class.getName());
            activity.startActivity(intent);
        }
    }
}
