/*
 * Click listener for the confirm screen's pay button that starts payment with the order JSON
 * captured when the screen was filled.
 */
package com.elnerel.spm.activity.smk;

import android.view.View;

import org.json.JSONObject;

final class PayClickListener implements View.OnClickListener {
	final MasOrderConfirmActivity confirmActivity;
	final JSONObject orderObject;

	PayClickListener(MasOrderConfirmActivity confirmActivity, JSONObject orderDetailObj) {
		this.confirmActivity = confirmActivity;
		this.orderObject = orderDetailObj;
	}

	@Override
	public final void onClick(View v) {
		confirmActivity.startSmkPayment(orderObject);
	}
}
