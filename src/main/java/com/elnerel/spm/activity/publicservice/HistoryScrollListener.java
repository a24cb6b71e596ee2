package com.elnerel.spm.activity.publicservice;

import android.util.Log;
import android.widget.AbsListView;

/**
 * 历史列表滚动事件处理类.
 *
 */
final class HistoryScrollListener
        implements android.widget.AbsListView.OnScrollListener {
    /** 父类activity. */
    private final SdmHistoryActivity activity;
    /**
     * 构造函数.
     *
     * @param out .
     */
    HistoryScrollListener(final SdmHistoryActivity out) {
        this.activity = out;
    }

    @Override
    public final void onScrollStateChanged(
            final AbsListView arg0, final int arg1) {
    }

    @Override
    public final void onScroll(
            final AbsListView arg0, final int arg1, final int arg2,
            final int arg3) {
        Log.i("SdmHistoryAdapter", arg1 + "|" + arg2 + "|" + arg3);
        if (arg1 + arg2 == arg3 && this.activity.hasMore) {
            this.activity.loadPage();
        }

    }
}
