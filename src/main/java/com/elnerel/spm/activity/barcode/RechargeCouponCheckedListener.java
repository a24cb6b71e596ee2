/*
 * Keeps the two target-account radios exclusive: checking the watched button unchecks the
 * other-account radio and hides the account input.
 */
package com.elnerel.spm.activity.barcode;

import android.widget.CompoundButton;

final class RechargeCouponCheckedListener
	implements android.widget.CompoundButton.OnCheckedChangeListener
{

	RechargeCouponCheckedListener(PayDetailActivity paydetailactivity)
	{
		activity = paydetailactivity;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
	{
		if (flag)
		{
			activity.otherAccountRadio.setChecked(false);
			// 4 is View.INVISIBLE, so the hidden layout still keeps its space.
			activity.inputLayout.setVisibility(4);
		}
	
	}

	final PayDetailActivity activity;
}
