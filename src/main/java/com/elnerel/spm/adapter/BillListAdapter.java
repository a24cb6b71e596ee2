/*
 * Renders BillItem rows and reuses row views through a BillViewHolder stored as the view tag. Each
 * row shows the bill type, number, zone, amount in yuan and billing month. The icon is chosen by
 * service type and the styling by status: "0" is shown as payable in red, "1" carries a paying
 * flag, and any other value carries a paid flag. setItems swaps the backing list and refreshes the
 * list view.
 */
package com.elnerel.spm.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quararex.pay.R;
import com.elnerel.spm.activity.billcenter.BillItem;
import com.elnerel.spm.activity.publicservice.ServiceType;
import com.elnerel.spm.util.AmountFormatter;

import java.util.List;

public final class BillListAdapter extends BaseAdapter {

    private List items;
    private Context context;
    private LayoutInflater inflater;

    public BillListAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Bounds are set because setCompoundDrawables draws a drawable only if its bounds are already
     * set; the icon goes on the left of the text.
     */
    private void setIconDrawable(TextView tv, int icon) {
        Resources res = context.getResources();
        Drawable d = res.getDrawable(icon);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        tv.setCompoundDrawables(d, null, null, null);
    }

    public final void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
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
        BillViewHolder holder = null;
        BillItem item = (BillItem) items.get(position);
        if (null == convertView) {
            holder = new BillViewHolder(this);
            // Inflating against the parent without attaching lets the row's layout params apply.
            convertView = inflater.inflate(R.layout.listitem_bills, parent, false);
            holder.typeNameView = (TextView) convertView.findViewById(R.id.bill_type_name_tv);
            holder.typeValueView = (TextView) convertView.findViewById(R.id.bill_type_value_tv);
            holder.zoneView = (TextView) convertView.findViewById(R.id.bill_zone_tv);
            holder.amountView = (TextView) convertView.findViewById(R.id.bill_amount_tv);
            holder.payView = (TextView) convertView.findViewById(R.id.bill_pay_iv);
            holder.flagView = (ImageView) convertView.findViewById(R.id.bill_flag_iv);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.bill_arraw_iv);
            convertView.setTag(holder);
        } else {
            holder = (BillViewHolder) convertView.getTag();
        }
        // These fields are set on every call, because a recycled row still shows the previous
        // item's values.
        holder.typeNameView.setText(item.getBureauTypeName());
        holder.typeValueView.setText(item.getNumber());
        holder.zoneView.setText(item.getBureauName());
        holder.amountView.setText(AmountFormatter.formatYuan(item.getAmount()) + "元");
        String date = item.getBillChargeDate();
        if (!TextUtils.isEmpty(date)) {
            // Everything after the first four characters is treated as the month, so a
            // six-character value keeps its last two. A value shorter than four characters makes
            // substring throw.
            String month = date.substring(4);
            if (!TextUtils.isEmpty(month))
                holder.payView.setText("缴纳" + month + "月账单");
        }
        // Only these five service types get an icon on the zone text.
        if (item.getType() == ServiceType.electric) {
            setIconDrawable(holder.zoneView, R.drawable.bill_electric_icon);
        } else if (item.getType() == ServiceType.water) {
            setIconDrawable(holder.zoneView, R.drawable.bill_water_icon);
        } else if (item.getType() == ServiceType.gas) {
            setIconDrawable(holder.zoneView, R.drawable.bill_gas_icon);
        } else if (item.getType() == ServiceType.tel) {
            setIconDrawable(holder.zoneView, R.drawable.bill_tel_icon);
        } else if (item.getType() == ServiceType.tv) {
            setIconDrawable(holder.zoneView, R.drawable.bill_tv_icon);
        }
        // Status "0" is the payable case: the pay hint and arrow are shown, the amount is red, and
        // the row gets a pressable background.
        if ("0".equals(item.getStatus())) {
            holder.flagView.setVisibility(View.GONE);
            holder.payView.setVisibility(View.VISIBLE);
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.amountView.setTextColor(0xffcb332d);
            convertView.setBackgroundResource(R.drawable.state_listitem_trade);
        } else if ("1".equals(item.getStatus())) {
            holder.flagView.setVisibility(View.VISIBLE);
            holder.payView.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.INVISIBLE);
            holder.flagView.setImageResource(R.drawable.bill_paying_flag);
            holder.amountView.setTextColor(0xff8b8c87);
            convertView.setBackgroundColor(0xffe0e0e0);
        } else {
            holder.flagView.setVisibility(View.VISIBLE);
            holder.payView.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.INVISIBLE);
            holder.flagView.setImageResource(R.drawable.bill_payed_flag);
            holder.amountView.setTextColor(0xff8b8c87);
            convertView.setBackgroundColor(0xffe0e0e0);
        }
        return convertView;
    }
}
