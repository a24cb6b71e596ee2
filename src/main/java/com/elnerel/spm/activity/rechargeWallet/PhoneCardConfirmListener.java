/*
 * Confirm button for PhoneCardActivity. After validateInput passes, it reads the selected card
 * value from the phone_card_amount_values array and works out that value minus 5%. It then shows
 * an HTML prompt with the payee, the card value and the reduced amount. The order must already be
 * stored under "recharge_wallet_order_key".
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.elnerel.spm.util.AmountFormatter;
import com.quararex.pay.R;

import java.math.BigDecimal;

final class PhoneCardConfirmListener implements View.OnClickListener {
	final PhoneCardActivity activity;

	PhoneCardConfirmListener(PhoneCardActivity phoneCardActivity) {
		this.activity = phoneCardActivity;
	}

	@Override
	public void onClick(View view) {
		if (PhoneCardActivity.validateInput(activity)) {
			RechargeOrderVo rechargeordervo = (RechargeOrderVo) activity
					.getMyApplication().getObject("recharge_wallet_order_key");
			int i = activity.amountSpinner.getSelectedItemPosition();
			// The spinner position indexes phone_card_amount_values, so the spinner's items must
			// be in the same order as this array.
			String amount = activity.getResources().getStringArray(
					R.array.phone_card_amount_values)[i];
			BigDecimal original = new BigDecimal(amount);
			BigDecimal rate = new BigDecimal("0.05");
			// Subtracts 5% of the card value. For a value of 100, 100 × 0.05 = 5, so fees holds
			// 95. BigDecimal keeps the result exact.
			BigDecimal fees = original.subtract(original.multiply(rate));
			String res = AmountFormatter.formatAmount(fees);
			Spanned spResult = Html.fromHtml(activity.getResources().getString(
					R.string.confirm_recharge_wallet_phonecard,
					rechargeordervo.getPayee(),
					AmountFormatter.formatAmountOrZero(amount), AmountFormatter.formatAmountOrZero(res)));
			activity.showConfirmDialog(spResult);
		}
	}
}
