/*
 * Keeps the home screen's chosen bank code in step with the bank spinner by looking up the code at
 * the selected position in the activity's bankCodes array.
 */
package com.elnerel.spm.activity.ctc;

import android.view.View;
import android.widget.AdapterView;

final class BankSelectedListener implements AdapterView.OnItemSelectedListener {

    final CtcHomeActivity bindActivity;

    BankSelectedListener(CtcHomeActivity bindActivity) {
        this.bindActivity = bindActivity;
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int i, final long l) {
    	bindActivity.bankCode = bindActivity.bankCodes[i];
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
