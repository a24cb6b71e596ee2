/*
 * Click handler that opens the drop-down list of the LoginControlActivity username field,
 * regardless of which view triggered it.
 */
package com.elnerel.spm.activity.login;

import android.view.View;

final class LoginControlDropDownListener implements android.view.View.OnClickListener
{
    final LoginControlActivity activity;

    LoginControlDropDownListener(LoginControlActivity logincontrolactivity)
    {
        activity = logincontrolactivity;
    }

    public final void onClick(View view)
    {
        activity.usernameInput.showDropDown();
    }
}
