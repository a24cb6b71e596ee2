/*
 * Click handler that calls refreshAuthCode on LoginActivity, the same action as
 * LoginClickListener, whichever view was clicked.
 */
package com.elnerel.spm.activity.login;

import android.view.View;

final class LoginSubmitClickListener implements android.view.View.OnClickListener
{
    final LoginActivity activity;

    LoginSubmitClickListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public final void onClick(View view)
    {
        activity.refreshAuthCode();
    }
}
