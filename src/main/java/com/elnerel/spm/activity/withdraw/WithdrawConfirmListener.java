/*
 * Handles the withdraw button. It reads the selected card id, the amount and the password from the
 * activity and runs validateWithdraw, and only when that passes does it show a confirm dialog. The
 * request itself is sent from the activity's dialog click handler.
 */
package com.elnerel.spm.activity.withdraw;

import android.text.Html;
import android.view.View;

import com.elnerel.spm.util.AmountFormatter;
import com.quararex.pay.R;

final class WithdrawConfirmListener implements View.OnClickListener {
    WithdrawConfirmListener(final WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String selectedAccountId = this.activity.selectedAccountId;
        String withdrawAmount = this.activity.amountEdit.getText().toString();
        String payPassword = this.activity.passwordEdit.getText().toString();
        if (this.activity.validateWithdraw(selectedAccountId, withdrawAmount, payPassword)) {
            // The confirm text fills R.string.withdraw_comfirm with the formatted amount and the
            // label of the spinner's current item.
            String str = this.activity.getResources().getString(R.string.withdraw_comfirm,
                    AmountFormatter.formatAmountOrZero(withdrawAmount),
                    this.activity.accountSpinner.getSelectedItem().toString());
            this.activity.showConfirmDialog(Html.fromHtml(str));
        }
    }

    private final WithdrawActivity activity;
}
