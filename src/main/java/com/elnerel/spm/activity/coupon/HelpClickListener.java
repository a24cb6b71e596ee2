/*
 * Help button listener on the confirm screen that shows a fixed alert on setting a dedicated
 * coupon payment password on the website.
 */
package com.elnerel.spm.activity.coupon;

import android.view.View;

final class HelpClickListener implements View.OnClickListener{
	final CouponTransferConfirmActivity activity;

	HelpClickListener(CouponTransferConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity
				.showAlertDialog("点券转账前，请在电脑上登录“pay.example”网站，在“云帆点券”里选“安全设置”，设置点券转账用的专用支付密码。");
	}
}
