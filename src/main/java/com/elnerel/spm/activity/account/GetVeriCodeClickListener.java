package com.elnerel.spm.activity.account;

import android.view.View;

import com.elnerel.spm.util.Logger;

//点击"获取验证码"单击响应器
final class GetVeriCodeClickListener implements android.view.View.OnClickListener {

    final FindPayPswActivity activity;

    GetVeriCodeClickListener(FindPayPswActivity findpaypswactivity) {
        activity = findpaypswactivity;
    }

    @Override
    public final void onClick(View v) {
        Logger.debug("FindPayPswActivity", "btnGetVeriCode onClick");
        FindPayPswActivity.requestVeriCode(activity);
    }
}
