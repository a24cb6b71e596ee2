package com.elnerel.spm.activity.account;

import android.view.View;

import com.elnerel.spm.util.Logger;

//提交按钮单击响应器
final class FindPayPswSubmitClickListener implements android.view.View.OnClickListener {

    final FindPayPswActivity activity;

    FindPayPswSubmitClickListener(FindPayPswActivity findpaypswactivity) {
        activity = findpaypswactivity;
    }

    @Override
    public final void onClick(View v) {
        Logger.debug("FindPayPswActivity", "btnSubmit onClick");
        FindPayPswActivity.submitNewPayPwd(activity);
    }
}
