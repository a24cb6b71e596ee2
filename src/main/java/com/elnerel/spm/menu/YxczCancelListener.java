/*
 * Negative-button handler for the Yxcz download dialog; it only cancels the dialog and does not
 * use the item it holds.
 */
package com.elnerel.spm.menu;

import android.content.DialogInterface;

final class YxczCancelListener implements DialogInterface.OnClickListener {
    final YxczItem item;

    YxczCancelListener(YxczItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
