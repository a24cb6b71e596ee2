/*
 * Sends the user from the result screen back to the shake screen for another draw, starting it
 * with a plain intent on each click.
 */
package com.elnerel.spm.activity.chestshake;

import android.content.Intent;
import android.view.View;

final class ResultShakeListener implements View.OnClickListener {

    final CsResultActivity activity;

    ResultShakeListener(CsResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, ChestShakeActivity.class);
        activity.startActivity(intent);
    }
}
