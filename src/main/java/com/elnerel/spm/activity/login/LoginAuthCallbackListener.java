/*
 * Handles the hardware authentication result for LoginActivity. Code 0 logs success and starts
 * automatic registration with the fourth argument. Any other code hides the progress bar and shows
 * the message argument as an alert.
 */
package com.elnerel.spm.activity.login;

import com.quararex.config.common.callback.AuthCallback;
import com.elnerel.spm.util.Logger;

final class LoginAuthCallbackListener implements AuthCallback
{   
    final LoginActivity activity;

    LoginAuthCallbackListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    @Override
    public final void onCallBack(int i, String s, String s1, String s2)
    {
        if(i == 0)
        {
            Logger.debug("LoginActivity", "\u786C\u4EF6\u767B\u9646\u6210\u529F");
            LoginActivity.requestAutoRegister(activity, s2);
        } else
        {
            activity.hideProgressBar();
            activity.showAlertDialog(s);
        }
        // Runs on both success and failure, passing the code and the third argument back to the
        // activity.
        LoginActivity.notifyAuthResult(activity, i, s1);
    }
}
