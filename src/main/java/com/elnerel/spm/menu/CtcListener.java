/*
 * Click handler that records an intent for the Ctc home activity as the application's main intent,
 * then runs a login flow from the hosting activity with false.
 */
package com.elnerel.spm.menu;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.ctc.CtcHomeActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;

final class CtcListener implements View.OnClickListener {
    final CtcItem item;

    CtcListener(CtcItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(item.context, CtcHomeActivity.class.getName());
        item.app.setMainIntent(intent);

        LoginFlow flow = new LoginFlow((BaseSpmActivity) item.context);
        flow.login(false);
    }

}
