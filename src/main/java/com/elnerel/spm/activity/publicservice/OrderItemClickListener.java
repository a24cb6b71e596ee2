/*
 * Opens the confirmation screen for the tapped order, passing along the list activity's
 * orderConfirm and its showBillbalance flag.
 */
package com.elnerel.spm.activity.publicservice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final OrderListActivity activity;
	final Object[] orders;
	
	/**
	 * orders must follow the same order as the list rows, because the tapped position indexes it
	 * directly.
	 */
	OrderItemClickListener(OrderListActivity activity, Object[] orders) {
		this.activity = activity;
		this.orders = orders;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.putExtra("orderConfirm", activity.orderConfirm);
		// Each element must be Serializable, or the cast throws ClassCastException.
		intent.putExtra("orderInfo", (Serializable) orders[position]);
		// Defaults to false when the list screen was started without the flag.
		intent.putExtra("showBillbalance", activity.getIntent().getBooleanExtra("showBillbalance", false));
		intent.setClass(activity, OrderConfirmActivity.class);
		activity.startActivity(intent);
	}
}
