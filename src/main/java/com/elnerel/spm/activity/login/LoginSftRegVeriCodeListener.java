/*
 * Requests a registration code for a phone number. If the trimmed phone passes isMobileNumber, it
 * is posted as account to the send-code path under the activity's host; otherwise an alert is
 * shown and nothing is sent.
 */
package com.elnerel.spm.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;

final class LoginSftRegVeriCodeListener implements android.view.View.OnClickListener
{
    final LoginSftRegActivity activity;

    LoginSftRegVeriCodeListener(LoginSftRegActivity loginsftregactivity)
    {
        activity = loginsftregactivity;
    }

    public final void onClick(View view)
    {
        String s = activity.phoneEdit.getText().toString().trim();
        if(!AmountFormatter.isMobileNumber(s))
        {
            activity.showAlertDialog("\u76EE\u524D\u53EA\u652F\u6301\u624B\u673A\u53F7\u6CE8\u518C!");
            return;
        } else
        {
            // Unlike the submit listener, this one shows the progress bar before building the
            // bundle and URL.
            activity.showProgressBar();
            HandlerRequest request = new HandlerRequest();
            Bundle bundle = activity.getParamsBundle();
            bundle.putString("account", s);
            // s is reused for the URL after its phone value has already been put into the bundle.
            s = (new StringBuilder()).append(activity.host).append("/nlauth/login/sft/regsendverifycode.htm").toString();
            Handler handler = activity.getDefaultHandler();
            // Type 1 matches the updateUi case that reports the code as sent.
            request.execute(s, 1, bundle, activity.getHeader(), handler);
            return;
        }
    }
}
