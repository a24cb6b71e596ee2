/*
 * Caches the child views of one bill row so a recycled row is filled without repeated findViewById
 * calls; the adapter stores it as the row's tag.
 */
package com.elnerel.spm.activity.billcenter;

import android.widget.ImageView;
import android.widget.TextView;

final class BillViewHolder {
    TextView amountView;
    ImageView arrowIcon;
    ImageView flagIcon;
    TextView payTipView;
    final BillListAdapter adapter;
    TextView typeName;
    TextView typeValue;
    TextView zoneView;

    BillViewHolder(BillListAdapter adapter1) {
        adapter = adapter1;
    }
}
