/*
 * Click handler that stores an intent for the wallet recharge HomeActivity as the application's
 * main intent, then starts a login flow from the hosting activity with false.
 */
package com.elnerel.spm.menu;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.activity.rechargeWallet.HomeActivity;

final class RechargeWalletListener implements View.OnClickListener {
    final RechargeWalletItem item;

    RechargeWalletListener(RechargeWalletItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(item.context, HomeActivity.class.getName());
        item.app.setMainIntent(intent);

        LoginFlow flow = new LoginFlow((BaseSpmActivity) item.context);
        flow.login(false);
    }

}
