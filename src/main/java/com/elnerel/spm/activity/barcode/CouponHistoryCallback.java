/*
 * Removes an entry from the coupon recharge history and hides the activity's drop-down button once
 * that history is empty.
 */
package com.elnerel.spm.activity.barcode;

import com.elnerel.spm.activity.common.ContactHistory;
import com.elnerel.spm.adapter.RemoveCallback;

final class CouponHistoryCallback
	implements RemoveCallback
{

	CouponHistoryCallback(PayDetailActivity paydetailactivity)
	{
		activity = paydetailactivity;
	}

	public final void onRemove(Object obj)
	{
		ContactHistory.removeHistory("recharge_coupon_history", (String)obj, activity);
		if (ContactHistory.loadHistory("recharge_coupon_history", activity).isEmpty())
			activity.downButton.setVisibility(8);
	}

	final PayDetailActivity activity;
}
