/*
 * Turns a tapped history row into a new payment form. The HistoryRecord at the tapped position is
 * copied into a LastSelection, which PublicServiceActivity reads from its intent to preset bill
 * type, zone, bureau and the entered number. The history screen then finishes.
 */
package com.elnerel.spm.activity.publicservice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 历史缴费记录点击事件处理类.
 *
 */
final class HistoryItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {
    /** 父类activity. */
    private final SdmHistoryActivity activity;

    /**
     * 构造函数.
     *
     * @param outerActivity .
     */
    HistoryItemClickListener(final SdmHistoryActivity outerActivity) {
        this.activity = outerActivity;
    }

    @Override
    public final void onItemClick(
            final AdapterView<?> parent, final View view,
            final int position, final long id) {
        HistoryRecord history = (HistoryRecord)
                this.activity.records.get(position);
        Intent intent = new Intent();
        LastSelection ls = new LastSelection();
        ls.setBillTypeId(history.getPriceCode());
        ls.setZoneId(history.getCityCode());
        ls.setBureauId(history.getOrgCode());
        ls.setRemark(history.getBarcode());

        intent.setClass(this.activity, PublicServiceActivity.class);
        intent.putExtra(PublicServiceActivity.LAST_SELECTED_BUNDLE_KEY, ls);
        // requestType holds a ServiceType name that PublicServiceActivity.openHistory put into the
        // intent. valueOf turns it back into the enum and throws IllegalArgumentException if no
        // constant has that name.
        intent.putExtra("publicService",
                ServiceType.valueOf(this.activity.requestType));
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
