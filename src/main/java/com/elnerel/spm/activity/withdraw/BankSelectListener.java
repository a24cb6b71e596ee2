/*
 * Keeps the withdraw screen's selectedAccountId in step with the bank spinner.
 */
package com.elnerel.spm.activity.withdraw;

import android.view.View;
import android.widget.AdapterView;

final class BankSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    BankSelectListener(final WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int position, long id) {
        // The position indexes bankAccountIds, which is filled in the same order as the spinner's
        // names, so index 0 is the default card when one exists.
        this.activity.selectedAccountId = (String) this.activity.bankAccountIds.get(position);
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview) {
    }

    private final WithdrawActivity activity;
}
