/*
 * Reacts to the login and life-order-finish broadcasts for AccountActivity. A login in TAB_RB mode
 * is queued on the activity's uiHandler as message 1, and every order-finish as message 2, so
 * AccountHandler does the reload. A login in any other mode refreshes the account and reloads the
 * current tab at once.
 */
package com.elnerel.spm.tabs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnerel.spm.activity.publicservice.OrderSuccessActivity;
import com.elnerel.spm.activity.login.LoginActivity;
import com.elnerel.spm.util.Logger;

final class AccountReceiver extends BroadcastReceiver {
    AccountReceiver(AccountActivity accountactivity) {
        accountActivity = accountactivity;
    }

    @Override
    public final void onReceive(Context context1, Intent intent) {
        String action = intent.getAction();
        Logger.debug("SpmActivity", (new StringBuilder()).append("receiver onReceive--action:").append(action).toString());
        // The action is compared as constant.equals(action), so a null action matches neither
        // branch.
        if (LoginActivity.ACTION_LOGINED.equals(action)) {
            // In TAB_RB mode the work goes through the handler, which clears the bill list before
            // loading BILL.
            if (accountActivity.mode == TabType.TAB_RB)
                accountActivity.uiHandler.sendMessage(accountActivity.uiHandler.obtainMessage(1));
            else {
                accountActivity.refreshAccount();
                accountActivity.loadTab(accountActivity.mode);
            }
        } else if (OrderSuccessActivity.ACTION_LIFE_ORDER_FINISH.equals(action))
            accountActivity.uiHandler.sendMessage(accountActivity.uiHandler.obtainMessage(2));
    }

    final AccountActivity accountActivity;
}
