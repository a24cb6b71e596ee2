/*
 * Drives paging for the activity's list. On every scroll callback it logs the visible range, and
 * it asks CsWareHorseActivity to load another page when the last row is on screen and the
 * activity's hasMore flag is set. Scroll-state changes are ignored.
 */
package com.elnerel.spm.activity.chestshake;

import android.util.Log;
import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener
{
	final CsWareHorseActivity activity;

	ListScrollListener(CsWareHorseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		Log.i("CsWareHorseActivity", firstVisibleItem + "|" + visibleItemCount + "|" + totalItemCount);
		// load the next page once the last item becomes visible
		if((firstVisibleItem + visibleItemCount) == totalItemCount && this.activity.hasMore)
		{
			this.activity.loadPage();
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}

}
