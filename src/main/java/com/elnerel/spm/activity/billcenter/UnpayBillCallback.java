/*
 * Once the unpaid-bill loader responds, it fits the list view's height to its rows and tells the
 * adapter the data changed; the response text itself is ignored.
 */
package com.elnerel.spm.activity.billcenter;

import com.elnerel.spm.activity.publicservice.ViewUtils;
import com.elnerel.spm.login.ResponseCallback;

final class UnpayBillCallback implements ResponseCallback {
	final SdmUnpayBillActivity activity;

	UnpayBillCallback(final SdmUnpayBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(final String ret) {
		ViewUtils.fitListViewHeight(this.activity.listView);
		this.activity.adapter.notifyDataSetChanged();
	}
}
