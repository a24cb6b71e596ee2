/*
 * Click handler that stores an intent for the transfer HomeActivity as the application's main
 * intent and then starts a login flow with true.
 */
package com.elnerel.spm.menu;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.activity.transfer.HomeActivity;

final class TransferHomeListener implements View.OnClickListener {
    final TransferHomeItem item;

    TransferHomeListener(TransferHomeItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(item.context, HomeActivity.class.getName());
        item.app.setMainIntent(intent);

        LoginFlow flow = new LoginFlow((BaseSpmActivity) item.context);
        flow.login(true);
    }

}
