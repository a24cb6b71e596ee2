/*
 * Limits text typed into a PpcCardActivity field to two digits after the decimal point.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.text.Editable;
import android.text.TextWatcher;

final class DecimalLimitWatcher implements TextWatcher {
    final PpcCardActivity activity;

    DecimalLimitWatcher(PpcCardActivity ppcCardactivity) {
        activity = ppcCardactivity;
    }

    public final void afterTextChanged(Editable editable) {
        String s = editable.toString();
        int i = s.indexOf(".");
        // keep at most two digits after the decimal point
        if (i > 0 && s.length() - i - 1 > 2) {
            // Removes the first digit past the second decimal. For "12.345", the dot is at index 2
            // and three digits follow, so the character at index 5 is deleted, leaving "12.34".
            // Editing the Editable calls this watcher again, so a longer pasted tail is trimmed
            // one character per call.
            editable.delete(i+3, i+4);
        }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i,
            int j, int k) {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j,
            int k) {
    }
}
