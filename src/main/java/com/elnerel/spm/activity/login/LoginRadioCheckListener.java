/*
 * Forwards each radio group selection change, with the group and the checked id, to
 * LoginActivity.checkedChanged, adding no logic of its own.
 */
package com.elnerel.spm.activity.login;

import android.widget.RadioGroup;

final class LoginRadioCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener
{
    final LoginActivity activity;

    LoginRadioCheckListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public final void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        activity.checkedChanged(radiogroup, i);
    }
}
