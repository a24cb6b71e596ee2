/*
 * Handles the bank top-up submit button. When BankActivity.validateAmount passes, it writes the
 * typed amount into the shared recharge order and shows a confirmation dialog built from that
 * order.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.text.Html;
import android.view.View;

import com.elnerel.spm.util.AmountFormatter;
import com.quararex.pay.R;

final class BankSubmitListener implements View.OnClickListener {
	final BankActivity activity;

	BankSubmitListener(BankActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.validateAmount()) {
			// 记录金额并弹出确认框
			RechargeOrderVo order = (RechargeOrderVo) activity.getMyApplication().getObject("recharge_wallet_order_key");
			order.setAmount(activity.amountInput.getText().toString());

			CharSequence alertHtml = Html.fromHtml(activity.getResources().getString(R.string.confirm_recharge_wallet, order.getPayee(), order.getAccountId(),
					AmountFormatter.formatAmountOrZero(order.getAmount())));
			activity.showConfirmDialog(alertHtml);
		}
	}
}
