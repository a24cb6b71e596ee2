package com.elnerel.spm.activity.withdraw;

import android.view.View;
import android.widget.AdapterView;

final class BankSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    BankSelectListener(final WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView arg0, View arg1, int arg2, long arg3) {
        this.activity.selectedAccountId = (String) this.activity.bankAccountIds.get(arg2);
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview) {
    }

    private final WithdrawActivity activity;
}
