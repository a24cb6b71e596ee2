package com.elnerel.spm.activity.account;

import android.widget.CompoundButton;

//设置新支付密码框按钮选择栏响应器
final class FindPayPswVisibilityListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final FindPayPswActivity activity;

    FindPayPswVisibilityListener(FindPayPswActivity findpaypswactivity) {
        activity = findpaypswactivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if(flag) {
            activity.newPwdInput.setInputType(144);
        } else {
            activity.newPwdInput.setInputType(129);
        }
    }
}
