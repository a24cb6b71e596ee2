/*
 * Click wrapper that forwards a negative-button tap to the builder's negativeListener, passing the
 * dialog and R.id.negativeButton as the which value; it does not dismiss the dialog.
 */
package com.elnerel.spm.dialog;

import android.view.View;

import com.quararex.pay.R;

final class NegativeClickListener implements View.OnClickListener {
	final DialogBuilder builder;
	final CustomDialog dialog;

	NegativeClickListener(DialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		builder.negativeListener
		        .onClick(dialog, R.id.negativeButton);
	}
}
