/*
 * Switches LoginMutilAccountActivity to the account picked from its list, first showing the chosen
 * ptid in a short toast.
 */
package com.elnerel.spm.activity.login;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.HashMap;

final class LoginMutilAccountItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final LoginMutilAccountActivity activity;

    LoginMutilAccountItemClickListener(LoginMutilAccountActivity loginmutilaccountactivity)
    {
        activity = loginmutilaccountactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Each list item must be a HashMap holding a String under ptid; if the key is missing, the
        // toString calls throw a NullPointerException.
        java.util.HashMap hashmap = (HashMap)((ListView)adapterview).getItemAtPosition(i);
        Toast.makeText(activity, ((String) hashmap.get("ptid")).toString(), 0).show();
        LoginMutilAccountActivity.changeToAccount(activity, ((String) hashmap.get("ptid")).toString());
    }
}
