/*
 * Opens the account field's suggestion drop-down on click, so stored history entries can be picked
 * without typing.
 */
package com.elnerel.spm.activity.barcode;

import android.view.View;

final class DropDownClickListener
	implements android.view.View.OnClickListener
{

	DropDownClickListener(PayDetailActivity paydetailactivity)
	{
		activity = paydetailactivity;
	}

	public final void onClick(View view)
	{
		activity.accountInput.showDropDown();
	}

	final PayDetailActivity activity;
}
