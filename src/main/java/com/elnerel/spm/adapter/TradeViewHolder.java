/*
 * Caches a trade row's text views; statusView stays null unless the adapter shows status.
 */
package com.elnerel.spm.adapter;

import android.widget.TextView;

final class TradeViewHolder {

    public TextView nameView;
    public TextView moneyView;
    public TextView timeView;
    public TextView statusView;
    final TradeListAdapter adapter;

    TradeViewHolder(TradeListAdapter adapter) {
        this.adapter = adapter;
    }
}
