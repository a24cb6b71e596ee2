/*
 * Handles taps on prize list rows for CsWareHorseActivity; onItemClick has an empty body, so a tap
 * changes nothing.
 */
package com.elnerel.spm.activity.chestshake;

import android.view.View;
import android.widget.AdapterView;

final class WareHorseItemClickListener implements AdapterView.OnItemClickListener {

    final CsWareHorseActivity activity;

    WareHorseItemClickListener(CsWareHorseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
    }

}
