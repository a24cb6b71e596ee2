/*
 * Forwards taps on the contact button to TransferContactsHelper.pickContact, which opens a contact
 * picker.
 */
package com.elnerel.spm.activity.common;

import android.view.View;

final class ContactButtonListener implements View.OnClickListener
{
	final TransferContactsHelper helper;

	ContactButtonListener(TransferContactsHelper helper)
	{
		this.helper = helper;
	}

	@Override
	public final void onClick(View view)
	{
		this.helper.pickContact();
	}

}
