/*
 * Switches ConsumerRecordActivity to query type 2. It clears the shared items list, resets
 * startIndexNo and binds a new TradeListAdapter, then loads records. Unlike types 1 and 3, it
 * builds the adapter with false.
 */
package com.elnerel.spm.tabs;

import android.view.View;

import com.elnerel.spm.adapter.TradeListAdapter;

final class ConsumerTypeTwoClickListener implements View.OnClickListener {
    ConsumerTypeTwoClickListener(ConsumerRecordActivity consumerrecordactivity) {
        consumerActivity = consumerrecordactivity;
    }

    @Override
    public final void onClick(View view) {
        consumerActivity.queryType = 2;
        consumerActivity.items.clear();
    	consumerActivity.startIndexNo = "";
        consumerActivity.adapter = new TradeListAdapter(consumerActivity.context, consumerActivity.items, false);
        consumerActivity.listView.setAdapter(consumerActivity.adapter);
        consumerActivity.loadRecords();
    }

    final ConsumerRecordActivity consumerActivity;
}
