/*
 * Shows the other-account input of HomeActivityOld only while the other-account radio is checked.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.view.View;
import android.widget.RadioGroup;

import com.quararex.pay.R;

final class OldHomeAccountRadioListener implements RadioGroup.OnCheckedChangeListener {
	final HomeActivityOld activity;

	OldHomeAccountRadioListener(HomeActivityOld activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int index) {
		// Checking the other-account radio also focuses the input; any other choice hides it and
		// clears focus.
		if (index == R.id.otherAccountRadio) {
			activity.otherAccountLayout.setVisibility(View.VISIBLE);
			activity.otherAccountInput.requestFocus();
		} else {
			activity.otherAccountLayout.setVisibility(View.GONE);
			activity.otherAccountInput.clearFocus();
		}
	}
}
