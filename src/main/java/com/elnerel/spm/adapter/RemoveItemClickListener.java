/*
 * Removes a String row when its icon is tapped, telling the adapter's RemoveCallback first and
 * then taking the item out of the adapter.
 */
package com.elnerel.spm.adapter;

import android.view.View;

final class RemoveItemClickListener implements android.view.View.OnClickListener {
    RemoveItemClickListener(LoginHistoryAdapter loginHistoryAdapter, Object listItem) {
        adapter = loginHistoryAdapter;
        item = listItem;
    }

    @Override
    public final void onClick(View view) {
        // This listener is attached only when removeCallback is non-null, so the call always has a
        // target.
        adapter.removeCallback.onRemove(item);
        adapter.remove(item);
    }

    final LoginHistoryAdapter adapter;
    final Object item;
}
