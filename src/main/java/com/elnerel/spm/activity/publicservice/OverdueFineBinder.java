/*
 * Hides the overdue-fine view in a list row when no fine value is present.
 */
package com.elnerel.spm.activity.publicservice;

import android.view.View;
import android.widget.SimpleAdapter;

import com.quararex.pay.R;

final class OverdueFineBinder implements SimpleAdapter.ViewBinder {
	final OrderListActivity activity;
	
	OverdueFineBinder(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean setViewValue(View view, Object data,
			String textRepresentation) {
		// NOTICE 滞纳金不存在时不显示
		if ((view.getId() == R.id.tvOverdueFine)
				&& (data == null)) {
			view.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

}
