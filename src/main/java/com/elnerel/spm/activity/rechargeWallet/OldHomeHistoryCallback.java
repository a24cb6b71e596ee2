/*
 * Runs when an entry is removed from the recharge history list in HomeActivityOld.
 */
package com.elnerel.spm.activity.rechargeWallet;

import com.elnerel.spm.activity.common.ContactHistory;
import com.elnerel.spm.adapter.RemoveCallback;

final class OldHomeHistoryCallback implements RemoveCallback {
    final HomeActivityOld activity;

    OldHomeHistoryCallback(HomeActivityOld homeactivityold) {
        activity = homeactivityold;
    }

    @Override
    public final void onRemove(Object obj) {
        String s = (String)obj;
        // Deletes the entry, then reloads the list.
        ContactHistory.removeHistory("recharge_wallet_history", s, activity);
        // Once the list is empty, the history dropdown button is hidden so no empty dropdown can
        // be opened.
        if (ContactHistory.loadHistory("recharge_wallet_history", activity).isEmpty()) {
            activity.historyDownButton.setVisibility(android.view.View.GONE);
        }
    }
}
