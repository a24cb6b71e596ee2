/*
 * Fills LoginActivity's username and password fields from the history entry at the clicked
 * position. It reads the entry from the activity's historyList and decrypts the stored password
 * through LoginHistoryStore.
 */
package com.elnerel.spm.activity.login;

import android.view.View;
import android.widget.AdapterView;

import com.elnerel.spm.activity.login.support.LoginHistoryStore;
import com.elnerel.spm.vo.LoginHistoryVO;

final class LoginHistoryItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final LoginActivity activity;

    LoginHistoryItemClickListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        adapterview.setSelection(i);
        LoginHistoryVO vo = (LoginHistoryVO)activity.historyList.get(i);
        activity.usernameInput.setText(vo.getUsername());
        activity.passwordInput.setText(LoginHistoryStore.decryptPassword(vo.getPasswd()));
        // LoginPasswordWatcher reads this flag and empties the password field on its next change.
        activity.historyFilled = true;
    }
}
