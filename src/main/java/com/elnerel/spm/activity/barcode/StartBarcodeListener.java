/*
 * Click handler that opens BarcodeActivity without a config file name, so its dispatcher uses the
 * default setup.
 */
package com.elnerel.spm.activity.barcode;

import android.content.Intent;
import android.view.View;

final class StartBarcodeListener implements View.OnClickListener {
    final BarcodeExplain1Activity activity;

    StartBarcodeListener(BarcodeExplain1Activity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View view) {
    	Intent intent = new Intent(activity,BarcodeActivity.class);
		// NO_HISTORY keeps the scanner out of the back stack once the user leaves it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		activity.startActivity(intent);
	}
}
