/*
 * Switches ConsumerRecordActivity to query type 3. It empties the shared items list and resets
 * startIndexNo so paging starts over. It then binds a new TradeListAdapter built with true over
 * that same list before loading records.
 */
package com.elnerel.spm.tabs;

import android.view.View;

import com.elnerel.spm.adapter.TradeListAdapter;

final class ConsumerTypeThreeClickListener implements View.OnClickListener {
    ConsumerTypeThreeClickListener(ConsumerRecordActivity consumerrecordactivity) {
        consumerActivity = consumerrecordactivity;
    }

    @Override
    public final void onClick(View view) {
        consumerActivity.queryType = 3;
        consumerActivity.items.clear();
    	consumerActivity.startIndexNo = "";
        consumerActivity.adapter = new TradeListAdapter(consumerActivity.context, consumerActivity.items, true);
        consumerActivity.listView.setAdapter(consumerActivity.adapter);
        consumerActivity.loadRecords();
    }

    final ConsumerRecordActivity consumerActivity;
}
