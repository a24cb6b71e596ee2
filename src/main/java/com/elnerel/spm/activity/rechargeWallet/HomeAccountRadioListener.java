/*
 * Shows the other-account section of HomeActivity only while the other-account radio is checked.
 * Focus moves with it.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.view.View;
import android.widget.RadioGroup;

import com.quararex.pay.R;

final class HomeAccountRadioListener implements RadioGroup.OnCheckedChangeListener {
	final HomeActivity activity;

	HomeAccountRadioListener(HomeActivity homeactivity) {
		activity = homeactivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int index) {
		// index is the id of the newly checked radio button, not its position in the group.
		if (index == R.id.otherAccountRadio) {
			activity.otherAccountLayout.setVisibility(View.VISIBLE);
			activity.targetAccountEdit.requestFocus();
		} else {
			activity.otherAccountLayout.setVisibility(View.GONE);
			activity.targetAccountEdit.clearFocus();
		}
	}
}
