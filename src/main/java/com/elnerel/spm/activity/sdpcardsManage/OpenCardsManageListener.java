/*
 * Dialog listener used after a successful card binding: it opens the card management screen and
 * then finishes the binding activity, so back does not return to the form.
 */
package com.elnerel.spm.activity.sdpcardsManage;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenCardsManageListener implements DialogInterface.OnClickListener {
	final SdpCardBindActivity activity;

	OpenCardsManageListener(SdpCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, SdpCardsManageActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
