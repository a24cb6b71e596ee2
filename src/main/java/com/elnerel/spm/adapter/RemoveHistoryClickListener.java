/*
 * Removes one login-history entry when its icon is tapped. It deletes the entry from
 * LoginHistoryStore, drops it from the adapter, then reloads the list from the store for
 * defaultAccount so the rows match what is stored.
 */
package com.elnerel.spm.adapter;

import android.view.View;

import com.elnerel.spm.activity.login.support.LoginHistoryStore;
import com.elnerel.spm.vo.LoginHistoryVO;

import java.util.List;

final class RemoveHistoryClickListener implements View.OnClickListener {
    RemoveHistoryClickListener(LoginHistoryAdapter loginHistoryAdapter, LoginHistoryVO loginHistory, Object listItem) {
        adapter = loginHistoryAdapter;
        history = loginHistory;
        item = listItem;
    }

    @Override
    public final void onClick(View view) {
        LoginHistoryStore store = new LoginHistoryStore(adapter.context);
        store.removeHistoryEntry(history);
        // remove updates ArrayAdapter's own list; setItems then replaces the list the rows are
        // drawn from and notifies the view.
        adapter.remove(item);
        List histories = store.getHistoryUsers(adapter.defaultAccount);
        adapter.setItems(histories);
    }

    final LoginHistoryAdapter adapter;
    final LoginHistoryVO history;
    final Object item;
}
