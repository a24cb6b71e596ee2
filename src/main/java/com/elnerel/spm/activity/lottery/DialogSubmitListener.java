/*
 * Handles the confirm dialog's submit button by closing the dialog and posting a message to its
 * submit handler.
 */
package com.elnerel.spm.activity.lottery;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class DialogSubmitListener implements View.OnClickListener {
	final RealNameConfirmDialog dialog;

	DialogSubmitListener(RealNameConfirmDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		final Message submitMessage = new Message();
		final Bundle submit = new Bundle();
		submit.putBoolean("submit", true);
		submitMessage.setData(submit);
		// submit=true is the flag PrepareTokenHandler checks before it requests a token, so
		// setSubmitHandler must have been called before the dialog is shown.
		this.dialog.submitHandler.sendMessage(submitMessage);
	}
}
