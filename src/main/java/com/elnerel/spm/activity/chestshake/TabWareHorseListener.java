/*
 * Opens the prize list screen from the tab bar; CsWareHorseActivity then requests its first page
 * when it is created.
 */
package com.elnerel.spm.activity.chestshake;

import android.content.Intent;
import android.view.View;

final class TabWareHorseListener implements View.OnClickListener {

    final ChestShakeBaseActivity activity;

    TabWareHorseListener(ChestShakeBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, CsWareHorseActivity.class);
        activity.startActivity(intent);
    }
}
