/*
 * Negative-button handler for the Zcjb download dialog; it only cancels the dialog and leaves the
 * item it keeps unused.
 */
package com.elnerel.spm.menu;

import android.content.DialogInterface;

final class ZcjbCancelListener implements DialogInterface.OnClickListener {
    final ZcjbItem item;

    ZcjbCancelListener(ZcjbItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
