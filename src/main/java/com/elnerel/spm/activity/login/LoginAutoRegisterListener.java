/*
 * Click handler that forwards the clicked view to LoginActivity.autoregister and keeps no state
 * besides the activity reference.
 */
package com.elnerel.spm.activity.login;

import android.view.View;

final class LoginAutoRegisterListener implements android.view.View.OnClickListener
{
    final LoginActivity activity;

    LoginAutoRegisterListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public final void onClick(View view)
    {
        activity.autoregister(view);
    }
}
