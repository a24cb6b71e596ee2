/*
 * Empties LoginActivity's password field on the first change after a history entry filled it, then
 * clears historyFilled so later typing is left alone.
 */
package com.elnerel.spm.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

final class LoginPasswordWatcher implements TextWatcher
{
    final LoginActivity activity;

    LoginPasswordWatcher(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if(activity.historyFilled)
        {
            activity.passwordInput.setText("");
            activity.historyFilled = false;
        }
    }
}
