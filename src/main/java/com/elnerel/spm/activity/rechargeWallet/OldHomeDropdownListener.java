/*
 * Opens the suggestion dropdown of the other-account input and selects the other-account radio.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.view.View;

final class OldHomeDropdownListener implements View.OnClickListener {
	final HomeActivityOld activity;

	OldHomeDropdownListener(HomeActivityOld activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.otherAccountInput.showDropDown();
		activity.otherAccountRadio.setChecked(true);
	}
}
