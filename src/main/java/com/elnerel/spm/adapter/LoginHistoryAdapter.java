/*
 * Lists accounts or other entries, each as text with a remove icon. What a row does depends on the
 * item's type. LoginHistoryVO rows delete the entry from the history store, KeyValueVO rows hide
 * the icon, and String rows report the removal to a RemoveCallback when one was given. The adapter
 * keeps its own items reference next to the list handed to ArrayAdapter, and the listener classes
 * read context, defaultAccount and removeCallback directly.
 */
package com.elnerel.spm.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnerel.spm.vo.KeyValueVO;
import com.elnerel.spm.vo.LoginHistoryVO;
import com.quararex.pay.R;

import java.util.List;

public final class LoginHistoryAdapter extends ArrayAdapter {
    public LoginHistoryAdapter(Context context, List items) {
        super(context, R.layout.account_item_icon_text, items);
        // -1 matches no position, so no row starts highlighted.
        selectedPosition = -1;
        this.items = items;
        this.context = context;
        layoutResourceId = R.layout.account_item_icon_text;
    }

    public LoginHistoryAdapter(Context c, List tmpAccounts, RemoveCallback removeCallback2) {
        this(c, tmpAccounts);
        this.removeCallback = removeCallback2;
    }

    /**
     * This constructor also stores defaultAccount, which is passed to the history store when a
     * history row is removed. It sets no removeCallback.
     */
    public LoginHistoryAdapter(Context context, List items, String defaultAccount) {
        super(context, R.layout.account_item_icon_text, items);
        selectedPosition = -1;
        this.items = items;
        this.context = context;
        layoutResourceId = R.layout.account_item_icon_text;
        this.defaultAccount = defaultAccount;
    }

    /**
     * This replaces only the list that getCount and getView read. The list ArrayAdapter was built
     * with stays in place, and ArrayAdapter.remove acts on that one.
     */
    public final void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        if (items != null && items.size() > 0 && position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }


    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        View row = null;
        Log.d("MyAdapter", "Position:" + position + "---"
                + String.valueOf(System.currentTimeMillis()));
        // getView reads the list directly, without getItem's bounds check.
        final Object obj = items.get(position);
        // A recycled view is kept only when its view id equals the layout resource id; otherwise a
        // fresh row is inflated.
        if (convertView == null || ((row = convertView).getId() != layoutResourceId)) {
            LayoutInflater inflater = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            row = inflater.inflate(R.layout.account_item_icon_text, parent, false);
        }
        // The holder is created the first time a row is used and then travels with the row as its
        // tag.
        LoginItemHolder holder = (LoginItemHolder) row.getTag();
        if (holder == null) {
            holder = new LoginItemHolder();
            holder.loginText = (TextView) row.findViewById(R.id.textLoginAccount);
            holder.removeIcon = (ImageView) row.findViewById(R.id.iconRemoveAccount);
            row.setTag(holder);
        }
        if (obj != null) {
            if (obj instanceof LoginHistoryVO) {
                final LoginHistoryVO vo = (LoginHistoryVO) obj;
                holder.loginText.setText(vo.getUsername());
                // vo and obj refer to the same item: one goes to the history store, the other to
                // the adapter's remove.
                holder.removeIcon.setOnClickListener(new RemoveHistoryClickListener(this, vo, obj));
            } else if (obj instanceof KeyValueVO) {
                KeyValueVO vo = (KeyValueVO) obj;
                holder.loginText.setText(vo.getKey());
                holder.removeIcon.setVisibility(View.GONE);
            } else if (obj instanceof String) {
                holder.loginText.setText((CharSequence) obj);
                if (removeCallback != null) {
                    holder.removeIcon.setOnClickListener(new RemoveItemClickListener(this, obj));
                }
            }
        }
        // Only the row at selectedPosition gets the grey background, and all others are reset to
        // transparent because rows are recycled.
        if (position == selectedPosition) {
            row.setBackgroundColor(0xff888888);
        } else {
            row.setBackgroundColor(0);
        }
        return row;
    }

    private int selectedPosition;
    private List items;
    private int layoutResourceId;
    Context context;
    String defaultAccount;
    RemoveCallback removeCallback;
}
