/*
 * Fills the LoginControlActivity login fields from a chosen history entry. The entry is taken, by
 * clicked position, from the list given at construction, and the stored password is decoded with
 * PasswordCodec.
 */
package com.elnerel.spm.activity.login;

import android.view.View;
import android.widget.AdapterView;

import com.elnerel.spm.util.PasswordCodec;
import com.elnerel.spm.vo.LoginHistoryVO;

import java.util.List;

final class LoginControlHistoryItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final LoginControlActivity activity;
    final List list;

    LoginControlHistoryItemClickListener(LoginControlActivity logincontrolactivity, List list1)
    {
        activity = logincontrolactivity;
        list = list1;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        adapterview.setSelection(i);
        LoginHistoryVO vo = (LoginHistoryVO)list.get(i);
        activity.usernameInput.setText(vo.getUsername());
        activity.passwordInput.setText(PasswordCodec.decode(vo.getPasswd()));
        // Marks the fields as filled from history; LoginControlPasswordWatcher reads this flag and
        // empties the password field on its next change.
        activity.initialized = true;
    }
}
