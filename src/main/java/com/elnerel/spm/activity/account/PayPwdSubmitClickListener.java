package com.elnerel.spm.activity.account;

import android.view.View;

import com.elnerel.spm.util.Logger;

//提交按钮单击响应器
final class PayPwdSubmitClickListener implements android.view.View.OnClickListener {

    final ModifyPayPwdActivity activity;

    PayPwdSubmitClickListener(ModifyPayPwdActivity modifypaypwdactivity) {
        activity = modifypaypwdactivity;
    }

    @Override
    public final void onClick(View v) {
        Logger.debug("ModifyPayPwdActivity", "ModifyPayPwdActivity Submit Button OnClick");
        ModifyPayPwdActivity.submitModifyPayPassword(activity);
    }
}
