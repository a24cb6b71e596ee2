/*
 * Opens the shake screen from the tab bar of any chest-shake screen, using a plain intent with no
 * flags or extras.
 */
package com.elnerel.spm.activity.chestshake;

import android.content.Intent;
import android.view.View;

final class TabShakeListener implements View.OnClickListener {

    final ChestShakeBaseActivity activity;

    TabShakeListener(ChestShakeBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, ChestShakeActivity.class);
        activity.startActivity(intent);
    }
}
