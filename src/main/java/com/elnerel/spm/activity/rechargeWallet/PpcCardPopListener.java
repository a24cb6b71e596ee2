/*
 * Opens the bound-card picker for a result; the chosen card number comes back to
 * PpcCardActivity.onActivityResult under SftCardPopActivity.CARD_NO_KEY.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.content.Intent;
import android.view.View;

final class PpcCardPopListener implements View.OnClickListener {
	final PpcCardActivity activity;

	PpcCardPopListener(PpcCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, SftCardPopActivity.class);
		activity.startActivityForResult(intent, SftCardPopActivity.REQ_CODE_GET_CARD_NO);
	}
}
