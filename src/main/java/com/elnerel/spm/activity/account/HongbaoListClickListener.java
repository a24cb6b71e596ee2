package com.elnerel.spm.activity.account;

import android.content.Intent;
import android.view.View;

//查看红包详情单击响应器
final class HongbaoListClickListener implements View.OnClickListener {

    final AccountInfoActivity activity;

    HongbaoListClickListener(AccountInfoActivity accountinfoactivity) {
        activity = accountinfoactivity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, HongbaoListActivity.class);
        activity.startActivity(intent);
    }
}
