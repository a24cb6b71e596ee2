package com.elnerel.spm.activity.account;

import android.widget.CompoundButton;

//登录密码明文暗文显示切换响应器
final class LoginPswVisibilityListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final ModifyLoginPswActivity activity;

    LoginPswVisibilityListener(ModifyLoginPswActivity modifyloginpswactivity) {
        activity = modifyloginpswactivity;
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
