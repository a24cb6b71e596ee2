/*
 * Builds a fixed menu of account actions. Each row's item id is a menu key, and its label comes
 * from a static map shared by all instances. The home tab shows keys 1, 2 and 3, plus 6 when the
 * card item is wanted. Other tabs show password items chosen from the flags. Callers tell rows
 * apart by getItemId, because getItem returns only the position.
 */
package com.elnerel.spm.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnerel.spm.tabs.TabType;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AccountMenuAdapter extends BaseAdapter {

    /**
     * Filled once, by the first constructor call, using that call's context. Later instances reuse
     * the same strings, while key 6 is rewritten whenever the card item is shown so its count
     * stays current.
     */
    static HashMap labels;
    int type;

    public AccountMenuAdapter(final Context context, int type, boolean hasPayPwd, boolean showChangePswItem,
                              boolean isShowChangePacket, final int cardCount) {
        this.cardCount = cardCount;
        if (labels == null) {
            labels = new HashMap();
            labels.put(Long.valueOf(1L), context.getString(R.string.account_accountInfo));
            labels.put(Long.valueOf(2L), context.getString(R.string.account_depositWallet));
            labels.put(Long.valueOf(3L), context.getString(R.string.account_accountDetail));
            labels.put(Long.valueOf(4L), context.getString(R.string.account_myPoint));
            labels.put(Long.valueOf(5L), context.getString(R.string.account_settle));
            labels.put(Long.valueOf(21L), context.getString(R.string.account_modifyPwd));
            labels.put(Long.valueOf(22L), context.getString(R.string.account_modifyPayPwd));
            labels.put(Long.valueOf(23L), context.getString(R.string.account_findPayPwd));
            labels.put(Long.valueOf(24L), context.getString(R.string.account_activeWallet));
        }
        if (isShowChangePacket) {
            labels.remove(Long.valueOf(6L));    //先清空
            // The key 6 label is formatted with cardCount and parsed as Html.
            labels.put(Long.valueOf(6L), Html
                    .fromHtml(context.getResources().getString(R.string.sdpcard_manage, cardCount)));
        }
        this.context = context;
        this.type = type;
        if (type == TabType.HOME) {
            if (isShowChangePacket) {
                itemIds = new long[]{1L, 2L, 3L, 6L};
            } else {
                itemIds = new long[]{1L, 2L, 3L};
            }
        } else {
            // Example: showChangePswItem true with hasPayPwd false gives [21, 24]; with hasPayPwd
            // true it gives [21, 22, 23].
            List tmp = new ArrayList();
            if (showChangePswItem) {
                tmp.add(Long.valueOf(21L));
            }
            if (!hasPayPwd) {
                tmp.add(Long.valueOf(24L));
            } else {
                tmp.add(Long.valueOf(22L));
                tmp.add(Long.valueOf(23L));
            }
            itemIds = new long[tmp.size()];
            for (int i = 0; i < tmp.size(); i++) {
                itemIds[i] = ((Long) tmp.get(i)).longValue();
            }
        }
    }

    @Override
    public final int getCount() {
        return itemIds.length;
    }

    @Override
    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return itemIds[position];
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.lv_sdm_account, null);
        TextView name = (TextView) view.findViewById(R.id.tvMsgTitle);
        // Rows for keys 4 and 5 are drawn with their text disabled.
        if (getItemId(position) == 4L || getItemId(position) == 5L) {
            name.setEnabled(false);
        }
        // If a key has no entry in labels, the lookup returns null and the row's text is empty.
        name.setText((CharSequence) labels.get(Long.valueOf(getItemId(position))));
        return view;
    }

    Context context;
    long itemIds[];

    private int cardCount;
}
