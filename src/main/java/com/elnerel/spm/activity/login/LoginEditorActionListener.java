/*
 * Moves focus from the username field to the password field when the keyboard's next action or the
 * Enter key is used.
 */
package com.elnerel.spm.activity.login;

import android.view.KeyEvent;
import android.widget.TextView;

final class LoginEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    final LoginActivity activity;

    LoginEditorActionListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // 5 is EditorInfo.IME_ACTION_NEXT and 66 is KeyEvent.KEYCODE_ENTER. Returning true
        // consumes the event, and returning false leaves any other action to default handling.
        if(i == 5 || keyevent != null && keyevent.getKeyCode() == 66)
        {
            activity.passwordInput.requestFocus();
            return true;
        } else
        {
            return false;
        }
    }
}
