/*
 * Click handler that records an intent for the coupon transfer activity as the application's main
 * intent and then starts a login flow with false, where most entries pass true.
 */
package com.elnerel.spm.menu;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.coupon.CouponTransferActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;

final class CouponTransferListener implements View.OnClickListener {
	final CouponTransferItem item;

	CouponTransferListener(CouponTransferItem item) {
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClassName(item.context, CouponTransferActivity.class.getName());
		item.app.setMainIntent(intent);

		LoginFlow flow = new LoginFlow((BaseSpmActivity) item.context);
		flow.login(false);
	}
	
}
