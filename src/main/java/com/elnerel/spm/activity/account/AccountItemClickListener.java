package com.elnerel.spm.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elnerel.spm.model.RecordItem;

//交易记录详情单击响应器
final class AccountItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final AccountListActivity activity;

    AccountItemClickListener(AccountListActivity accountlistactivity) {
        activity = accountlistactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i,
            long id) {
    	Intent intent = new Intent(activity, AccountListDetailActivity.class);
    	intent.putExtra("trade_id", ((RecordItem)activity.adapter.getItem(i)).getTradeId());
        activity.startActivity(intent);
    }
}
