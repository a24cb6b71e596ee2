/*
 * Asks the user to confirm a payment before anything is sent, showing a dialog whose message
 * formats the entered amount into the pay_resubmit string. Confirming hands off to
 * ResubmitConfirmListener, which starts the request; cancelling only closes the dialog.
 */
package com.elnerel.spm.activity.barcode;

import android.app.AlertDialog;
import android.view.View;

import com.quararex.pay.R;

final class ResubmitClickListener
	implements android.view.View.OnClickListener
{

	ResubmitClickListener(PayDetailActivity paydetailactivity)
	{
		activity = paydetailactivity;
	}

	public final void onClick(View view)
	{
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
		builder.setMessage(String.format(activity.getString(R.string.pay_resubmit), new Object[] {
			activity.amountInput.getText()
		}));
		builder.setTitle(activity.getString(R.string.dialog_title));
		builder.setPositiveButton(activity.getString(R.string.positive_button), new ResubmitConfirmListener(this));
		builder.setNegativeButton(activity.getString(R.string.negative_button), new ResubmitCancelListener(this));
		builder.create().show();
	}

	final PayDetailActivity activity;
}
