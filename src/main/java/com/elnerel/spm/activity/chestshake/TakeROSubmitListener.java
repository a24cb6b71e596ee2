/*
 * Submits the delivery claim form only after validateInput passes, so a failed check shows one
 * alert and sends no request.
 */
package com.elnerel.spm.activity.chestshake;

import android.view.View;

final class TakeROSubmitListener
    implements android.view.View.OnClickListener {

    final CsTakeROActivity activity;

    TakeROSubmitListener(CsTakeROActivity activity) {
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
