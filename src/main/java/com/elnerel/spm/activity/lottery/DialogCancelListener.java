/*
 * Handles the confirm dialog's cancel button by closing the dialog and telling its submit handler
 * that the user declined.
 */
package com.elnerel.spm.activity.lottery;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
	final RealNameConfirmDialog dialog;

	DialogCancelListener(RealNameConfirmDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		// The message carries submit=false, and PrepareTokenHandler returns early on it, so no
		// token request starts.
		final Message cancelMessage = new Message();
		final Bundle cancel = new Bundle();
		cancel.putBoolean("submit", false);
		cancelMessage.setData(cancel);
		this.dialog.submitHandler.sendMessage(cancelMessage);
	}
}
