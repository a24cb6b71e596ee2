/*
 * Fills the account field with the tapped contact's display key. The key has the form name(id)
 * with an optional suffix, which getAccount later strips back to the id.
 */
package com.elnerel.spm.activity.common;

import android.view.View;
import android.widget.AdapterView;

import com.elnerel.spm.vo.KeyValueVO;

import java.util.List;

final class ContactItemClickListener implements AdapterView.OnItemClickListener
{
	final TransferContactsHelper helper;
	final List contacts;

	ContactItemClickListener(TransferContactsHelper helper, List contacts)
	{
		this.helper = helper;
		this.contacts = contacts;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		parent.setSelection(position);
		KeyValueVO contact = (KeyValueVO)this.contacts.get(position);
		this.helper.accountInput.setText(contact.getKey());
	}

}
