package com.elnerel.spm.adapter;

import android.view.View;

import com.elnerel.spm.activity.login.support.LoginHistoryStore;
import com.elnerel.spm.vo.LoginHistoryVO;

import java.util.List;

final class RemoveHistoryClickListener implements View.OnClickListener {
    RemoveHistoryClickListener(LoginHistoryAdapter paramLoginHistoryAdapter, LoginHistoryVO paramLoginHistoryVO, Object paramObject) {
        adapter = paramLoginHistoryAdapter;
        history = paramLoginHistoryVO;
        item = paramObject;
    }

    @Override
    public final void onClick(View arg0) {
        LoginHistoryStore store = new LoginHistoryStore(adapter.context);
        store.removeHistoryEntry(history);
        adapter.remove(item);
        List histories = store.getHistoryUsers(adapter.defaultAccount);
        adapter.setItems(histories);
    }

    final LoginHistoryAdapter adapter;
    final LoginHistoryVO history;
    final Object item;
}
