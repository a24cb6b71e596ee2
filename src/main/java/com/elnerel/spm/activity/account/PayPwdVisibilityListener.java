package com.elnerel.spm.activity.account;

import android.widget.CompoundButton;

//支付密码明文暗文显示切换响应器
final class PayPwdVisibilityListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final ModifyPayPwdActivity activity;

    PayPwdVisibilityListener(ModifyPayPwdActivity modifypaypwdactivity) {
        activity = modifypaypwdactivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if(flag) {
            activity.oldPwdInput.setInputType(144);
            activity.newPwdInput.setInputType(144);
        } else {
            activity.oldPwdInput.setInputType(129);
            activity.newPwdInput.setInputType(129);
        }
    }
}
