/*
 * Validates the registration form and posts it. The trimmed phone must pass isMobileNumber and the
 * trimmed password must pass isValidPassword; otherwise an alert is shown and nothing is sent.
 * When both pass, the username, password and code are added to the activity's parameter bundle and
 * posted to the register path under the activity's host.
 */
package com.elnerel.spm.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.quararex.pay.R;

final class LoginSftRegSubmitListener implements android.view.View.OnClickListener
{

    final LoginSftRegActivity activity;

    LoginSftRegSubmitListener(LoginSftRegActivity loginsftregactivity)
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
        }
        s = activity.passwdEdit.getText().toString().trim();
        if(!AmountFormatter.isValidPassword(s))
        {
            activity.showAlertDialog(R.string.pwd_dialog_title, R.string.pwd_newPwdFormatError);
            return;
        } else
        {
            HandlerRequest request = new HandlerRequest();
            Bundle bundle = activity.getParamsBundle();
            // The fields are read and trimmed again rather than reusing s. The code field is sent
            // without any check, so an empty code is still posted.
            bundle.putString("username", activity.phoneEdit.getText().toString().trim());
            bundle.putString("passwd", activity.passwdEdit.getText().toString().trim());
            bundle.putString("validateCode", activity.veriCodeEdit.getText().toString().trim());
            String s1 = (new StringBuilder()).append(activity.host).append("/nlauth/login/sft/register.htm").toString();
            Handler handler = activity.getDefaultHandler();
            // The progress bar is shown just before sending, and updateUi hides it again.
            activity.showProgressBar();
            // Type 2 matches the updateUi case that shows the registration success dialog.
            request.execute(s1, 2, bundle, activity.getHeader(), handler);
            return;
        }
    }
}
