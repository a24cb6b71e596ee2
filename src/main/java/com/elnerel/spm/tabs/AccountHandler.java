/*
 * Reloads the account screen's current tab when message 1 or 2 arrives on the UI handler. In
 * TAB_RB mode with a bill adapter, it instead empties the bill list, flags a refresh and loads the
 * BILL tab.
 */
package com.elnerel.spm.tabs;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class AccountHandler extends Handler {
    AccountHandler(AccountActivity accountactivity) {
        accountActivity = accountactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // Both message codes take the same path, and any other what value is ignored.
            case 1:
            case 2:
                // The adapter is given an empty list before BILL loads, and needsRefresh is set
                // first so that load sees it.
                if (accountActivity.mode == TabType.TAB_RB && accountActivity.billAdapter != null) {
                    accountActivity.billAdapter.setItems(new ArrayList());
                    accountActivity.needsRefresh = true;
                    accountActivity.loadTab(TabType.BILL);
                } else {
                    accountActivity.loadTab(accountActivity.mode);
                }
                break;
            default:
                break;
        }
    }

    final AccountActivity accountActivity;
}
