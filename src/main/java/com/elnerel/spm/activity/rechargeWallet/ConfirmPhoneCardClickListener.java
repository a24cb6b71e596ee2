/*
 * Confirm button for ConfirmPhoneCardActivity. Once validateAmount passes, it shows an
 * HTML-formatted prompt naming the payee, the member id and the amount.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.elnerel.spm.util.AmountFormatter;
import com.quararex.pay.R;

final class ConfirmPhoneCardClickListener implements View.OnClickListener {
	final ConfirmPhoneCardActivity activity;

	ConfirmPhoneCardClickListener(ConfirmPhoneCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.validateAmount()) {
			// formatAmountOrZero keeps the message well formed even when the order has no amount
			// yet.
			Spanned spResult = Html.fromHtml(activity.getResources().getString(
					R.string.confirm_recharge_wallet, activity.order.getPayee(),
					activity.order.getMemberId(),
					AmountFormatter.formatAmountOrZero(activity.order.getAmount())));
			activity.showConfirmDialog(spResult);
		}
	}
}
