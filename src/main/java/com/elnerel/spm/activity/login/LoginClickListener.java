/*
 * Click handler that asks LoginActivity to refresh its auth code image, ignoring which view was
 * clicked.
 */
package com.elnerel.spm.activity.login;

import android.view.View;

final class LoginClickListener implements android.view.View.OnClickListener
{
    final LoginActivity activity;

    LoginClickListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public final void onClick(View view)
    {
        activity.refreshAuthCode();
    }
}
