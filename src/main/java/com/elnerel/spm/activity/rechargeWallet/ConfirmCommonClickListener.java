/*
 * On click, checks the entered amount and, if it is valid, asks the user to confirm with a message
 * built from the order's member id and formatted amount. An invalid amount does nothing here.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.elnerel.spm.util.AmountFormatter;
import com.quararex.pay.R;

final class ConfirmCommonClickListener implements View.OnClickListener {
	final ConfirmCommonActivity activity;

	ConfirmCommonClickListener(ConfirmCommonActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (activity.validateAmount()) {
			// The string resource is filled with the two values and then parsed as HTML, so the
			// resource can style them.
			Spanned spanned = Html.fromHtml(activity.getResources().getString(
					R.string.confirm_recharge_wallet_new,
					new Object[] {
							activity.order.getMemberId(),
							AmountFormatter.formatAmountOrZero(activity.order.getAmount()) }));
			activity.showConfirmDialog(spanned);
		}
	}
}
