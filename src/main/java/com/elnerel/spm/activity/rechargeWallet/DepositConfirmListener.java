/*
 * Confirm button for the mini-POS deposit screen. It validates the amount, writes the typed amount
 * into the order kept under "recharge_wallet_order_key" and shows an HTML prompt with the payee,
 * account id and formatted amount.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.elnerel.spm.util.AmountFormatter;
import com.quararex.pay.R;

final class DepositConfirmListener implements android.view.View.OnClickListener {
	final DepositWalletByMiniPosActivity activity;

	DepositConfirmListener(DepositWalletByMiniPosActivity depositwalletbyminiposactivitys) {
		activity = depositwalletbyminiposactivitys;
	}

	public final void onClick(View view) {
		if (!DepositWalletByMiniPosActivity.validateAmount(activity))
			return;
		// Expects an earlier step to have stored the order under this key; the method reads it
		// without a null check.
		RechargeOrderVo rechargeordervo = (RechargeOrderVo) activity.getMyApplication().getObject(
				"recharge_wallet_order_key");
		rechargeordervo.setAmount(activity.amountInput.getText().toString());
		Spanned spanned = Html.fromHtml(activity.getResources().getString(
				R.string.confirm_recharge_wallet, new Object[] {
						rechargeordervo.getPayee(),
						rechargeordervo.getAccountId(),
						AmountFormatter.formatAmountOrZero(rechargeordervo.getAmount()) }));
		activity.showConfirmDialog(spanned);
	}
}
