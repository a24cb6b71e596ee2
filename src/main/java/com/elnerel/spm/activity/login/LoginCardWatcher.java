/*
 * Moves input focus to the view given at construction once the watched field holds exactly two
 * characters, so entry advances to the next field on its own.
 */
package com.elnerel.spm.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

final class LoginCardWatcher implements TextWatcher
{

    final LoginCardActivity activity;
    final View view;

    LoginCardWatcher(LoginCardActivity logincardactivity, View view1)
    {
        activity = logincardactivity;
        view = view1;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        android.util.Log.d("LoginActivity", "[TextWatcher][onTextChanged]");
        // The check is on the total length after the change, not on what was typed, so deleting
        // from three characters down to two also moves focus. Null text and any other length leave
        // focus where it is.
        if(charsequence != null && charsequence.toString().length() == 2)
        {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
    }
}
