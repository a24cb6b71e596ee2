/*
 * Switches PpcCardActivity between preset amounts and a custom amount entry.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.widget.RadioGroup;

import com.quararex.pay.R;

final class PpcCardAmountRadioListener implements
        android.widget.RadioGroup.OnCheckedChangeListener {
    final PpcCardActivity activity;

    PpcCardAmountRadioListener(PpcCardActivity ppcCardactivity) {
        activity = ppcCardactivity;
    }

    public final void onCheckedChanged(RadioGroup radiogroup, int i) {
        if (i == R.id.otherAmountRadio) {
            // 0 and 8 are the Android values for View.VISIBLE and View.GONE.
            activity.otherAmountLayout.setVisibility(0);
            activity.otherAmountInput.requestFocus();
            // useBalance is true exactly while the other-amount radio is checked and false for
            // every other choice.
            activity.useBalance = true;
        } else {
            activity.otherAmountLayout.setVisibility(8);
            activity.otherAmountInput.clearFocus();
            activity.useBalance = false;
        }
    }
}
