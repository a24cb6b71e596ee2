/*
 * Reacts to focus changes on a HomeActivity field.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.view.View;

final class HomeFocusListener implements View.OnFocusChangeListener {
    final HomeActivity activity;

    HomeFocusListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    public final void onFocusChange(View view, boolean flag) {
        if (flag) {
            // Gaining focus selects the other-account radio.
            activity.otherAccountRadio.setChecked(true);
        }
		// The history request runs on every focus change, whether focus is gained or lost.
		activity.queryHelper.requestHistory(4, "N");
    }
}
