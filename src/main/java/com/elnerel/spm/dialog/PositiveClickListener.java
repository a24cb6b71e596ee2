/*
 * Click wrapper that forwards a positive-button tap to the builder's positiveListener, passing the
 * dialog and R.id.positiveButton as the which value; it does not dismiss the dialog.
 */
package com.elnerel.spm.dialog;

import android.view.View;

import com.quararex.pay.R;

final class PositiveClickListener implements View.OnClickListener {
	final DialogBuilder builder;
	final CustomDialog dialog;

	PositiveClickListener(DialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		builder.positiveListener
		        .onClick(dialog, R.id.positiveButton);
	}
}
