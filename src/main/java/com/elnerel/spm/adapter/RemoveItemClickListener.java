package com.elnerel.spm.adapter;

import android.view.View;

final class RemoveItemClickListener implements android.view.View.OnClickListener {
    RemoveItemClickListener(LoginHistoryAdapter paramLoginHistoryAdapter, Object paramObject) {
        adapter = paramLoginHistoryAdapter;
        item = paramObject;
    }

    @Override
    public final void onClick(View arg0) {
        adapter.removeCallback.onRemove(item);
        adapter.remove(item);
    }

    final LoginHistoryAdapter adapter;
    final Object item;
}
