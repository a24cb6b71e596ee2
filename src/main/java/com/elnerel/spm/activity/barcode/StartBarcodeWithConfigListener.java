/*
 * Click handler that opens BarcodeActivity with configFileName set to barcode-pos-process.xml,
 * which BarcodeActivity passes to the BarcodeDispatcher constructor.
 */
package com.elnerel.spm.activity.barcode;

import android.content.Intent;
import android.view.View;

final class StartBarcodeWithConfigListener implements View.OnClickListener {
    final BarcodeExplain2Activity activity;

    StartBarcodeWithConfigListener(BarcodeExplain2Activity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View view) {
    	Intent intent = new Intent(activity,BarcodeActivity.class);
    	intent.putExtra("configFileName", "barcode-pos-process.xml");
		// NO_HISTORY drops the scanner from the back stack after the user leaves it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		activity.startActivity(intent);
	}
}
