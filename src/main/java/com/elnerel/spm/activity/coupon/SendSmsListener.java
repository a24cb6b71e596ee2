/*
 * Asks for an SMS verification code by posting the confirm screen's base parameter bundle to the
 * sendSMS endpoint as operation 2, a case updateUi does not handle.
 */
package com.elnerel.spm.activity.coupon;

import android.os.Bundle;
import android.view.View;

import com.elnerel.spm.network.HandlerRequest;

final class SendSmsListener implements View.OnClickListener{
	final CouponTransferConfirmActivity activity;

	SendSmsListener(CouponTransferConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		HandlerRequest handler = new HandlerRequest();
		Bundle bundle = activity.getParamsBundle();
		handler.execute(activity.host
				+ "/json/coupon/sendSMS.htm",
				2, bundle,
				activity.getHeader(),
				activity.getDefaultHandler());
	}
}
