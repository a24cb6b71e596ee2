package com.elnerel.spm.activity.account;

import android.view.View;

//加载交易记录单击响应器
final class AccountRefreshClickListener implements android.view.View.OnClickListener {

    final AccountListActivity activity;

    AccountRefreshClickListener(AccountListActivity accountlistactivity) {
        activity = accountlistactivity;
    }

    @Override
    public final void onClick(View v) {
    	AccountListActivity.requestTradeList(activity);
    }
}
