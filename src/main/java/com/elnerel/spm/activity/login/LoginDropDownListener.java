/*
 * Click handler that opens the drop-down list of the LoginActivity username field, whichever view
 * was clicked.
 */
package com.elnerel.spm.activity.login;

import android.view.View;

final class LoginDropDownListener implements android.view.View.OnClickListener
{
    final LoginActivity activity;

    LoginDropDownListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public final void onClick(View view)
    {
        activity.usernameInput.showDropDown();
    }
}
