/*
 * Negative button of the recipient-error dialog: closes the dialog and asks the shared contacts
 * helper to pick another contact.
 */
package com.elnerel.spm.activity.transfer;

import android.content.DialogInterface;

final class ReselectListener implements DialogInterface.OnClickListener {

	private final HomeActivity activity;

	ReselectListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.transferController.pickContact();
	}

}
