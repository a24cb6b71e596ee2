/*
 * Click handler for the pay button on the confirmation screen. It reads the stored recharge order
 * and asks the activity to show a confirmation dialog built from an HTML string resource.
 * Submitting is left to the activity's onClick for R.id.positiveButton.
 */
package com.elnerel.spm.activity.rechargePhone;

import android.text.Html;
import android.view.View;

import com.elnerel.spm.util.AmountFormatter;
import com.quararex.pay.R;

final class ConfirmClickListener implements View.OnClickListener {

    final Deposit2PhoneConfirmActivity activity;

    ConfirmClickListener(Deposit2PhoneConfirmActivity deposit2phoneconfirmactivity) {
        this.activity = deposit2phoneconfirmactivity;
    }

    @Override
    public final void onClick(View view) {
        RechargeOrder order = (RechargeOrder) activity
                .getMyApplication().getObject("recharge_phone_order_key");

        String format = activity.getResources().getString(
                R.string.confirm_recharge_phone);
        // The format arguments are the phone, the formatted amount and the formatted disAmount, in
        // that order.
        String message = String.format(format, new Object[] {
                order.getPhone(), AmountFormatter.formatAmountOrZero(order.getAmount()),
                AmountFormatter.formatAmountOrZero(order.getDisAmount()) });
        activity.showConfirmDialog(Html.fromHtml(message));
    }
}
