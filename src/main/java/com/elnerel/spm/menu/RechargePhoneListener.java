/*
 * Click handler that records an intent for the phone recharge HomeActivity as the application's
 * main intent and then runs a login flow with false.
 */
package com.elnerel.spm.menu;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.activity.rechargePhone.HomeActivity;

final class RechargePhoneListener implements View.OnClickListener {
    final RechargePhoneItem item;

    RechargePhoneListener(RechargePhoneItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(item.context, HomeActivity.class);
        item.app.setMainIntent(intent);

        LoginFlow flow = new LoginFlow((BaseSpmActivity) item.context);
        flow.login(false);

    }

}
