/*
 * Click listener for BankActivity's pay button that builds a confirmation message from the shared
 * recharge order and shows it in the activity's confirm dialog. The dialog's buttons are handled
 * by BankActivity.onClick.
 */
package com.elnerel.spm.activity.rechargePhone.bank;

import android.text.Html;
import android.view.View;

import com.elnerel.spm.activity.rechargePhone.RechargeOrder;
import com.elnerel.spm.util.AmountFormatter;
import com.quararex.pay.R;

final class PayButtonListener implements View.OnClickListener {
    final BankActivity activity;

    PayButtonListener(BankActivity bankactivity) {
        activity = bankactivity;
    }
    
    @Override
    public final void onClick(View view) {
    
        RechargeOrder rechargeorder = (RechargeOrder)activity.getMyApplication().getObject("recharge_phone_order_key");
        // The placeholders of confirm_recharge_phone are filled, in order, with the channel name,
        // phone, formatted amount and the raw discounted amount. The result is parsed as HTML, so
        // the resource string can carry markup.
        String message = String.format(activity.getResources().getString(R.string.confirm_recharge_phone), new Object[]{
            rechargeorder.getChannelName(), rechargeorder.getPhone(),AmountFormatter.formatAmountOrZero(rechargeorder.getAmount()),rechargeorder.getDisAmount()
        });
        
        activity.showConfirmDialog(Html.fromHtml(message));
    }
    
}
