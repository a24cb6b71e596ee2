package com.elnerel.spm.activity.account;

import android.view.View;

import com.quararex.pay.R;

//查看如何验证单击响应器
final class HowVerifyClickListener implements View.OnClickListener {

    final AccountInfoActivity activity;

    HowVerifyClickListener(AccountInfoActivity accountinfoactivity) {
        activity = accountinfoactivity;
    }

    @Override
    public final void onClick(View v) {
    	//弹出查看如何验证提示信息
        activity.showAlertDialog(R.string.dialog_title, R.string.account_howVerify);
    }
}
