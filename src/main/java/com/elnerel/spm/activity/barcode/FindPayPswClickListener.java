/*
 * Starts FindPayPswActivity from PayDetailActivity with the VIEW action on click; the class is
 * named explicitly, so the action does not choose which activity opens.
 */
package com.elnerel.spm.activity.barcode;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.activity.account.FindPayPswActivity;

final class FindPayPswClickListener
	implements android.view.View.OnClickListener
{

	FindPayPswClickListener(PayDetailActivity paydetailactivity)
	{
		activity = paydetailactivity;
	}

	public final void onClick(View view)
	{
		Intent intent = new Intent();
		intent.setClassName(activity, FindPayPswActivity.class.getName());
		intent.setAction("android.intent.action.VIEW");
		activity.startActivity(intent);
	}

	final PayDetailActivity activity;
}
