package com.elnerel.spm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BillViewHolder {
    TextView typeNameView;
    TextView typeValueView;
    TextView zoneView;
    TextView amountView;
    TextView payView;
    ImageView flagView;
    ImageView arrowView;
    final BillListAdapter adapter;

    BillViewHolder(BillListAdapter adapter) {
        this.adapter = adapter;
    }
}
