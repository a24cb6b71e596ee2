/*
 * Selects the other-account radio in HomeActivityOld when its input gains focus; losing focus
 * changes nothing.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.view.View;

final class OldHomeFocusListener implements View.OnFocusChangeListener {
	final HomeActivityOld activity;

	OldHomeFocusListener(HomeActivityOld activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			activity.otherAccountRadio.setChecked(true);
		}
	}
}
