/*
 * Opens the account field's suggestion dropdown when the dropdown button is tapped.
 */
package com.elnerel.spm.activity.common;

import android.view.View;

final class DropdownClickListener implements View.OnClickListener
{
	final TransferContactsHelper helper;

	DropdownClickListener(TransferContactsHelper helper)
	{
		this.helper = helper;
	}

	@Override
	public final void onClick(View view)
	{
		this.helper.accountInput.showDropDown();
	}

}
