/*
 * Click handler that records an intent for the second barcode explanation activity as the
 * application's main intent and then runs a login flow with true.
 */
package com.elnerel.spm.menu;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.barcode.BarcodeExplain2Activity;
import com.elnerel.spm.activity.login.support.LoginFlow;

final class BarcodeExplain2Listener implements View.OnClickListener {
    final BarcodeExplain2Item item;

    BarcodeExplain2Listener(BarcodeExplain2Item item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(item.context, BarcodeExplain2Activity.class);
        // NO_HISTORY means the explanation screen is not kept on the back stack, so pressing back
        // from a later screen skips it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        item.app.setMainIntent(intent);

        LoginFlow flow = new LoginFlow((BaseSpmActivity) item.context);
        flow.login(true);
    }

}
