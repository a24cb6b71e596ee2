/*
 * Shows RecordItem entries as name, amount and time rows, with an optional status column.
 * showStatus is fixed at construction and decides both the row layout and whether a status view is
 * looked up. The amount's colour comes from a sign character in its string. setItems swaps the
 * list without notifying, so callers must refresh the list themselves.
 */
package com.elnerel.spm.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quararex.pay.R;
import com.elnerel.spm.model.RecordItem;
import com.elnerel.spm.util.StringUtils;

import java.util.List;

public final class TradeListAdapter extends BaseAdapter {

    public TradeListAdapter(Context context, List items, boolean showStatus) {
        this.context = context;
        this.items = items;
        // Both colours are resolved once here and reused for the amount and status of every row.
        successColor = context.getResources().getColor(R.color.success);
        failColor = context.getResources().getColor(R.color.fail);
        this.showStatus = showStatus;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            int resource;

            if (!showStatus) {
                resource = R.layout.lv_account_list;
            } else
                resource = R.layout.lv_trade_list;
            // Rows are inflated with no parent, and the holder is created only for new views.
            convertView = mInflater.inflate(resource, null);
            TextView nameView = (TextView) convertView.findViewById(R.id.tvTradeName);
            TextView moneyView = (TextView) convertView.findViewById(R.id.tvTradeMoney);
            TextView timeView = (TextView) convertView.findViewById(R.id.tvTradeTime);
            TradeViewHolder holder = new TradeViewHolder(this);
            holder.nameView = nameView;
            holder.moneyView = moneyView;
            holder.timeView = timeView;
            if (showStatus) {
                TextView statusView = (TextView) convertView.findViewById(R.id.tvTradeStatus);
                holder.statusView = statusView;
            }
            convertView.setTag(holder);
        }
        // A recycled view already carries the holder set when it was first inflated.
        TradeViewHolder holder = (TradeViewHolder) convertView.getTag();

        String money = ((RecordItem) items.get(position)).getAmount();
        holder.nameView.setText(((RecordItem) items.get(position)).getName());
        holder.timeView.setText(((RecordItem) items.get(position)).getTime());

        // The first check that matches wins: "+12.00" gets the success colour, "-5.00" the fail
        // colour, and an amount with neither sign gets no colour.
        if (money.contains("+")) {
            holder.moneyView.setText(Html.fromHtml("<font color='" + successColor + "'>" + money + "</font>元"));
        } else if (money.contains("-")) {
            holder.moneyView.setText(Html.fromHtml("<font color='" + failColor + "'>" + money + "</font>元"));
        } else {
            holder.moneyView.setText(money + "元");
        }

        if (showStatus) {
            String status = ((RecordItem) items.get(position)).getStatus();
            // An empty status hides the column. A status containing 失败 is shown in the fail
            // colour, and any other status in the success colour.
            if (StringUtils.isEmpty(status)) {
                holder.statusView.setVisibility(View.GONE);
            } else {
                holder.statusView.setText(status);
                holder.statusView.setTextColor(status.contains("失败") ? failColor : successColor);
                holder.statusView.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    private List items;
    private Context context;
    private int successColor;
    private int failColor;
    private boolean showStatus;
}
