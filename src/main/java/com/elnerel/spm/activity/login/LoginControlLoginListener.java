/*
 * Handles the hardware authentication result for LoginControlActivity. Code 0 logs success and
 * passes the fourth argument to access$700. Any other code hides the progress bar and shows the
 * message argument as an alert.
 */
package com.elnerel.spm.activity.login;

import com.quararex.config.common.callback.AuthCallback;
import com.elnerel.spm.util.Logger;

final class LoginControlLoginListener implements AuthCallback
{   
    final LoginControlActivity activity;

    LoginControlLoginListener(LoginControlActivity loginactivity)
    {
        activity = loginactivity;
    }

    @Override
    public final void onCallBack(int i, String s, String s1, String s2)
    {
        if(i == 0)
        {
            Logger.debug("LoginActivity", "\u786C\u4EF6\u767B\u9646\u6210\u529F");
            LoginControlActivity.access$700(activity, s2);
        } else
        {
            activity.hideProgressBar();
            activity.showAlertDialog(s);
        }
        // Called on both paths with the code and the third argument.
        LoginControlActivity.access$600(activity, i, s1);
    }
}
