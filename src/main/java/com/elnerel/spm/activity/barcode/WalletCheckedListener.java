/*
 * Counterpart of RechargeCouponCheckedListener: checking its button unchecks the current-account
 * radio, shows the account input and focuses it.
 */
package com.elnerel.spm.activity.barcode;

import android.widget.CompoundButton;

final class WalletCheckedListener
	implements android.widget.CompoundButton.OnCheckedChangeListener
{

	WalletCheckedListener(PayDetailActivity paydetailactivity)
	{
		activity = paydetailactivity;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
	{
		if (flag)
		{
			activity.currentAccountRadio.setChecked(false);
			// 0 is View.VISIBLE, undoing the INVISIBLE set by the other listener.
			activity.inputLayout.setVisibility(0);
			activity.accountInput.requestFocus();
		}
	}

	final PayDetailActivity activity;
}
