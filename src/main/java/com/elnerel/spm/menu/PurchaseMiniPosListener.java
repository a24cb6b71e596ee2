/*
 * Click handler that sets an intent for the mini POS purchase activity, built with setClass, as
 * the application's main intent and then starts a login flow with false.
 */
package com.elnerel.spm.menu;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.activity.minipos.PurchaseMiniPosActivity;

final class PurchaseMiniPosListener implements View.OnClickListener {
    final PurchaseMiniPosItem item;

    PurchaseMiniPosListener(PurchaseMiniPosItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(item.context, PurchaseMiniPosActivity.class);

        item.app.setMainIntent(intent);

        LoginFlow flow = new LoginFlow((BaseSpmActivity) item.context);
        flow.login(false);
    }
}
