/*
 * Ties the visibility of the real-name section in HomeActivity to a checkbox.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.view.View;
import android.widget.CompoundButton;

final class HomeCheckBoxListener implements
        android.widget.CompoundButton.OnCheckedChangeListener {
	final HomeActivity activity;

    HomeCheckBoxListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton,
            boolean flag) {
        if (flag) {
            activity.realnameLayout.setVisibility(View.VISIBLE);
        } else {
            activity.realnameLayout.setVisibility(View.GONE);
            // HomeSubmitListener copies the real name only while realnameCheck is checked, so
            // clearing it here keeps a hidden name out of the order.
            activity.realnameCheck.setChecked(false);
        }
    }
}
