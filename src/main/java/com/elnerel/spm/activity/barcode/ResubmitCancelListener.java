/*
 * Negative button of the resubmit confirmation dialog; it only dismisses the dialog, so no payment
 * request is sent.
 */
package com.elnerel.spm.activity.barcode;

import android.content.DialogInterface;

final class ResubmitCancelListener
	implements android.content.DialogInterface.OnClickListener
{

	ResubmitCancelListener(ResubmitClickListener resubmitclicklistener)
	{
		resubmit = resubmitclicklistener;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
	}

	final ResubmitClickListener resubmit;
}
