/*
 * Submits the mobile-only claim form only after validateInput passes; a failed check shows its
 * alert and sends nothing.
 */
package com.elnerel.spm.activity.chestshake;

import android.view.View;

final class TakeImageSubmitListener
    implements View.OnClickListener {

    final CsTakeImageActivity activity;

    TakeImageSubmitListener(CsTakeImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.validateInput()) {
            activity.doSubmit();
        }
    }
}
