/*
 * Opens ScanActivity with a card-scan hint using request code 3; PpcCardActivity.onActivityResult
 * then keeps the returned value only if it is all digits.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.activity.common.ScanActivity;
import com.quararex.pay.R;

final class PpcCardScanListener implements View.OnClickListener {
	final PpcCardActivity activity;

	PpcCardScanListener(PpcCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, ScanActivity.class);
		intent.putExtra("tips", activity.getResources().getString(R.string.tips_scan_sft_card));
		activity.startActivityForResult(intent, 3);
	}
}
