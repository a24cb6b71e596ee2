package com.elnerel.spm.activity.account;

import android.view.View;
import android.widget.AdapterView;

//交易记录筛选响应器
final class AccountFilterListener implements android.widget.AdapterView.OnItemSelectedListener {

    final AccountListActivity activity;

    AccountFilterListener(AccountListActivity accountlistactivity) {
        activity = accountlistactivity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i,
            long id) {
        activity.dateRange = adapterview.getItemAtPosition(i).toString();
        activity.items.clear();
        activity.startIndexNo = "";
        AccountListActivity.requestTradeList(activity);
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview) {
    }
}
