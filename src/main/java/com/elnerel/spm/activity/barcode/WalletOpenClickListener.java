/*
 * Dialog button handler that dismisses its dialog and opens ActiveWalletActivity by explicit class
 * name, with the VIEW action, from PayDetailActivity. It does not finish PayDetailActivity, so
 * that screen stays on the back stack.
 */
package com.elnerel.spm.activity.barcode;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnerel.spm.activity.ActiveWalletActivity;

final class WalletOpenClickListener
	implements android.content.DialogInterface.OnClickListener
{

	WalletOpenClickListener(PayDetailActivity paydetailactivity)
	{
		activity = paydetailactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
		Intent intent = new Intent();
		intent.setClassName(activity, ActiveWalletActivity.class.getName());
		intent.setAction("android.intent.action.VIEW");
		activity.startActivity(intent);
	}

	final PayDetailActivity activity;
}
