package com.elnerel.spm.activity.account;

import android.content.DialogInterface;

//密码修改成功,重新登录
final class ChangeAccountDialogListener implements android.content.DialogInterface.OnClickListener {

    final ModifyLoginPswActivity activity;

    ChangeAccountDialogListener(ModifyLoginPswActivity modifyloginpswactivity) {
        activity = modifyloginpswactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.changeAccount1();
    }
}
