/*
 * Click handler that reloads ConsumerRecordActivity's records and leaves its query type, items and
 * start index unchanged.
 */
package com.elnerel.spm.tabs;

import android.view.View;

final class ConsumerRefreshClickListener implements View.OnClickListener {
    ConsumerRefreshClickListener(ConsumerRecordActivity consumerrecordactivity) {
        consumerActivity = consumerrecordactivity;
    }

    @Override
    public final void onClick(View view) {
        consumerActivity.loadRecords();
    }

    final ConsumerRecordActivity consumerActivity;
}
