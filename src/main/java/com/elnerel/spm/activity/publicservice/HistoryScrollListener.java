/*
 * Drives paging of the history list. On each scroll callback it checks whether the last row is on
 * screen and, if the activity's hasMore flag is set, asks the activity to load another page.
 */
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
            final AbsListView view, final int scrollState) {
    }

    @Override
    public final void onScroll(
            final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
            final int totalItemCount) {
        Log.i("SdmHistoryAdapter", firstVisibleItem + "|" + visibleItemCount + "|" + totalItemCount);
        // With rows 5 to 9 visible out of 10, 5 + 5 == 10 holds. An empty list also matches, since
        // 0 + 0 == 0. Each callback that meets the test while hasMore is true sends a request.
        if (firstVisibleItem + visibleItemCount == totalItemCount && this.activity.hasMore) {
            this.activity.loadPage();
        }

    }
}
