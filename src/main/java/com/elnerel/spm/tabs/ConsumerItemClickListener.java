/*
 * Opens a detail screen for a tapped record in ConsumerRecordActivity. The activity's current
 * queryType picks the target activity, and the tapped row's trade id is passed as the trade_id
 * extra.
 */
package com.elnerel.spm.tabs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elnerel.spm.activity.account.AccountListDetailActivity;
import com.elnerel.spm.activity.account.CtcListDetailActivity;
import com.elnerel.spm.activity.account.TradeDetailActivity;
import com.elnerel.spm.model.RecordItem;

final class ConsumerItemClickListener implements AdapterView.OnItemClickListener {

    ConsumerItemClickListener(ConsumerRecordActivity consumerrecordactivity) {
        consumerActivity = consumerrecordactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent();
        // queryType 1, 2 and 3 map to TradeDetailActivity, AccountListDetailActivity and
        // CtcListDetailActivity in that order.
        if (consumerActivity.queryType == 1) {
            intent.setClass(consumerActivity, TradeDetailActivity.class);
        } else if (consumerActivity.queryType==2) {
            intent.setClass(consumerActivity, AccountListDetailActivity.class);
        } else if (consumerActivity.queryType==3) {
            intent.setClass(consumerActivity, CtcListDetailActivity.class);
        }
        // The row position indexes the activity's current adapter, so that adapter must be the one
        // bound to the tapped list.
        intent.putExtra("trade_id", ((RecordItem) consumerActivity.adapter.getItem(i)).getTradeId());
        consumerActivity.startActivity(intent);
    }

    final ConsumerRecordActivity consumerActivity;
}
