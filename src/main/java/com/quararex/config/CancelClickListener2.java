/*
 * Handles the cancel button of MobileLoginUi's dialog: it closes the dialog and reports -10801017
 * and its message to that dialog's callback.
 */
package com.quararex.config;

import android.content.DialogInterface;

import com.quararex.config.common.ErrorMessages;

final class CancelClickListener2 implements DialogInterface.OnClickListener {
	final MobileLoginUi ui;

	CancelClickListener2(MobileLoginUi ui) {
		this.ui = ui;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		ui.callback.onCallBack(-10801017, ErrorMessages.getMessage(-10801017), null, null);
	}
}
