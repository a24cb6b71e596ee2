package com.elnerel.spm.activity.login;

import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SmsCodeListener implements SmsCodeCallback {
    final LoginSftFtPwd2Activity activity;

    SmsCodeListener(LoginSftFtPwd2Activity loginsftftpwd2activity) {
        activity = loginsftftpwd2activity;
    }

    @Override
    public final void onSmsCodeReceived(String s) {
        EditText text = activity.verifyCodeInput;
        // the verification code is the first run of six digits in the message
        Matcher matcher = Pattern.compile("\\d{6}").matcher(s);
        // With no match the field is left empty. "a1234567" yields "123456".
        text.setText(matcher.find() ? matcher.group() : null);
    }
}
