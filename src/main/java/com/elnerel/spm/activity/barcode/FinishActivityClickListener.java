/*
 * Dialog button handler that dismisses its dialog and then finishes the owning PayDetailActivity,
 * so the user leaves that screen.
 */
package com.elnerel.spm.activity.barcode;

import android.content.DialogInterface;

final class FinishActivityClickListener
	implements android.content.DialogInterface.OnClickListener
{

	FinishActivityClickListener(PayDetailActivity paydetailactivity)
	{
		activity = paydetailactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
		activity.finish();
	}

	final PayDetailActivity activity;
}
