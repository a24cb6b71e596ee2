/*
 * Clears the LoginControlActivity password field on its first change after a history entry filled
 * it. It then resets the initialized flag so that later edits pass through untouched.
 */
package com.elnerel.spm.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

final class LoginControlPasswordWatcher implements TextWatcher
{
    final LoginControlActivity activity;

    LoginControlPasswordWatcher(LoginControlActivity logincontrolactivity)
    {
        activity = logincontrolactivity;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if(activity.initialized)
        {
            activity.passwordInput.setText("");
            activity.initialized = false;
        }
    }
}
