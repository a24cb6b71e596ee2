/*
 * Confirm button of the resubmit dialog: it shows an indeterminate progress dialog and starts
 * CouponPaymentTask with the activity's account number.
 */
package com.elnerel.spm.activity.barcode;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.quararex.pay.R;

final class ResubmitConfirmListener
	implements android.content.DialogInterface.OnClickListener
{

	ResubmitConfirmListener(ResubmitClickListener resubmitclicklistener)
	{
		resubmit = resubmitclicklistener;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
		// The progress dialog is stored on the activity because CouponPaymentTask dismisses it in
		// onPostExecute.
		resubmit.activity.progressDialog = ProgressDialog.show(resubmit.activity, resubmit.activity
			.getString(R.string.pay_loading_wait), resubmit.activity.getString(R.string.pay_processing), true);
		(new CouponPaymentTask(this)).execute(new String[] {
			resubmit.activity.accountNumber
		});
	}

	final ResubmitClickListener resubmit;
}
