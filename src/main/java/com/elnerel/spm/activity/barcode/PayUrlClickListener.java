/*
 * Opens the order's payment URL in the in-app H5 web view with a fixed title; clicks do nothing
 * while OrderDetailActivity has no URL.
 */
package com.elnerel.spm.activity.barcode;

import android.view.View;

import com.elnerel.spm.activity.html5pay.H5WebViewLauncher;

final class PayUrlClickListener
	implements android.view.View.OnClickListener
{

	PayUrlClickListener(OrderDetailActivity orderdetailactivity)
	{
		activity = orderdetailactivity;
	}

	public final void onClick(View view)
	{
		if (activity.qrcodePayUrl == null)
			return;
		else
		{
			H5WebViewLauncher.startH5WebView(activity, "\u7F51\u5173\u652F\u4ED8", activity.qrcodePayUrl);
			return;
		}
	}

	final OrderDetailActivity activity;
}
