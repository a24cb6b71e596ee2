/*
 * Click listener for the finish button of the phone-recharge bank flow. It saves the order's phone
 * number under "last_recharge_phone_no" in the application object store, separate from the order
 * key, and then opens PaySuccessActivity. The screen title is passed in the "app_title" extra,
 * taken from a menu string resource.
 */
package com.elnerel.spm.activity.rechargePhone.bank;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.activity.common.PaySuccessActivity;
import com.elnerel.spm.activity.rechargePhone.RechargeOrder;
import com.quararex.pay.R;

final class PaySuccessListener implements View.OnClickListener {

    final BankFinishActivity activity;

    PaySuccessListener(BankFinishActivity bankfinishactivity) {
        activity = bankfinishactivity;
    }

    @Override
    public final void onClick(View view) {
    	
    	RechargeOrder order = (RechargeOrder)activity.getMyApplication().getObject("recharge_phone_order_key");
    	activity.getMyApplication().putObject("last_recharge_phone_no", order.getPhone());
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra("app_title", activity.getResources().getString(R.string.txt_menu_02));
        activity.startActivity(intent);
    }
}
