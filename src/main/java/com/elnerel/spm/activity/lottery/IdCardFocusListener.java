/*
 * When the ID card field loses focus, every lowercase x in it becomes uppercase X, so "12345x"
 * becomes "12345X"; gaining focus changes nothing.
 */
package com.elnerel.spm.activity.lottery;

import android.view.View;

final class IdCardFocusListener implements View.OnFocusChangeListener {
	final RealNameInfoEditActivity activity;

	IdCardFocusListener(RealNameInfoEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			String x = this.activity.idCardEdit.getText().toString().replace("x", "X");
			this.activity.idCardEdit.setText(x);
		}
	}
}
