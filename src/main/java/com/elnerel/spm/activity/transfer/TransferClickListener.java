/*
 * Transfer button handler: copies the target account, amount and password onto the activity,
 * validates them there, and on success shows a confirmation whose text carries the target and the
 * formatted amount.
 */
package com.elnerel.spm.activity.transfer;

import android.text.Html;
import android.view.View;

import com.elnerel.spm.util.AmountFormatter;
import com.quararex.pay.R;

final class TransferClickListener implements View.OnClickListener {

	private final HomeActivity activity;

	TransferClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// These fields must be set before the dialog's positive button reads them.
		activity.targetAccount = activity.transferController.getAccount();
		activity.amount = activity.amountEdit.getText().toString();
		activity.payPasswd = activity.payPwdEdit.getText().toString();
		if (activity.validateTransfer(activity.targetAccount, activity.amount,
				activity.payPasswd)) {
			String msg = activity.getResources().getString(
					R.string.confirm_transfer, activity.targetAccount,
					AmountFormatter.formatAmountOrZero(activity.amount));
			activity.showConfirmDialog(Html.fromHtml(msg));
		}
	}

}
