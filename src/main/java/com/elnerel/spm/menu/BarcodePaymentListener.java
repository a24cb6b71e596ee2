/*
 * Click handler that stores an intent for the barcode payment home activity as the application's
 * main intent and then starts a login flow from the hosting activity with true.
 */
package com.elnerel.spm.menu;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.barcode.payment.BarcodePaymentHomeActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;

final class BarcodePaymentListener implements View.OnClickListener {
	final BarcodePaymentItem item;

	BarcodePaymentListener(BarcodePaymentItem item) {
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(item.context, BarcodePaymentHomeActivity.class);
		item.app.setMainIntent(intent);

		LoginFlow flow = new LoginFlow((BaseSpmActivity) item.context);
		flow.login(true);
	}

}
