package com.elnerel.spm.activity.account;

import android.view.View;

import com.elnerel.spm.util.Logger;

//点击"提交"按钮响应器
final class LoginPswSubmitClickListener implements android.view.View.OnClickListener {

    final ModifyLoginPswActivity activity;

    LoginPswSubmitClickListener(ModifyLoginPswActivity modifyloginpswactivity) {
        activity = modifyloginpswactivity;
    }

    @Override
    public final void onClick(View v) {
        Logger.debug("ModifyLoginPswActivity", "ModifyLoginPswActivity Submit Button OnClick");
        ModifyLoginPswActivity.submitModifyPassword(activity);
    }
}
