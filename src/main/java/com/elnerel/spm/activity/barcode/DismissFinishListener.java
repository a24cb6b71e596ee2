/*
 * Dialog button handler that dismisses the dialog and then finishes the BarcodeActivity it was
 * given, closing the scan screen after an error.
 */
package com.elnerel.spm.activity.barcode;

import android.content.DialogInterface;

final class DismissFinishListener implements DialogInterface.OnClickListener {
    final BarcodeActivity activity;

    DismissFinishListener(BarcodeActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
