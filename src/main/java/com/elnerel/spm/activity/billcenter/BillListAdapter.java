/*
 * Feeds a ListView one row per unpaid bill held in a raw list of BillItem objects that the caller
 * owns and that is read on each call. getView inflates a row layout once and caches its child
 * views in a BillViewHolder stored as the row's tag. It then fills in the bureau type, account
 * number, bureau name, formatted amount, a pay-month tip and a service-type icon from the item at
 * that position.
 */
package com.elnerel.spm.activity.billcenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quararex.pay.R;
import com.elnerel.spm.activity.publicservice.ServiceType;
import com.elnerel.spm.util.AmountFormatter;

import java.util.List;

public final class BillListAdapter extends BaseAdapter {
    /**
     * Raw list read by index; every element must be a BillItem or getView throws
     * ClassCastException.
     */
    private List bills;
    private LayoutInflater inflater;
    final SdmUnpayBillActivity activity;
    private Context context;

    public BillListAdapter(SdmUnpayBillActivity activity2, Context context2, List list) {
        super();
        activity = activity2;
        bills = list;
        context = context2;
        inflater = LayoutInflater.from(context2);
    }

    /**
     * setCompoundDrawables draws nothing until the drawable has bounds, so the icon is first sized
     * to its minimum width and height and then placed to the left of the text.
     */
    private void setCompoundIcon(TextView view, int id) {
        Drawable icon = activity.getResources().getDrawable(id);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        view.setCompoundDrawables(icon, null, null, null);
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BillViewHolder holder;

        BillItem item = (BillItem)bills.get(position);
        // A null view means there is no row to recycle, so the layout is inflated and its children
        // looked up once; otherwise the holder saved in the tag is reused.
        if (view == null) {
            holder = new BillViewHolder(this);
            // attachToRoot is false because the ListView adds the returned row itself; parent is
            // passed only for its layout params.
            view = inflater.inflate(R.layout.listitem_new_bill, parent, false);
            holder.typeName = (TextView)view.findViewById(R.id.bill_type_name_tv);
            holder.typeValue = (TextView)view.findViewById(R.id.bill_type_value_tv);
            holder.zoneView = (TextView)view.findViewById(R.id.bill_zone_tv);
            holder.amountView = (TextView)view.findViewById(R.id.bill_amount_tv);
            holder.payTipView = (TextView)view.findViewById(R.id.bill_pay_iv);
            holder.flagIcon = (ImageView)view.findViewById(R.id.bill_flag_iv);
            holder.arrowIcon = (ImageView)view.findViewById(R.id.bill_arraw_iv);
            view.setTag(holder);
        } else {
            holder = (BillViewHolder)view.getTag();
        }
        holder.typeName.setText(item.getBureauTypeName());
        holder.typeValue.setText(item.getNumber());
        holder.zoneView.setText(item.getBureauName());
        // The amount is formatted by AmountFormatter.formatYuan, and then a fixed one-character
        // unit suffix is added.
        StringBuilder builder = (new StringBuilder()).append(AmountFormatter.formatYuan(item.getAmount()));
        builder.append("\u5143");
        holder.amountView.setText(builder.toString());
        if (!TextUtils.isEmpty(item.getBillChargeDate())) {
            // The charge date must have at least four characters; everything after the first four
            // is taken as the month, e.g. "201905" gives "05".
            String monthStr = item.getBillChargeDate().substring(4);
            // A date of exactly four characters leaves an empty month, so the tip text is not set.
            if (!TextUtils.isEmpty(monthStr)) {
                StringBuilder payStr = (new StringBuilder()).append("缴纳");
                payStr.append(monthStr);
                payStr.append("月账单");
                holder.payTipView.setText(payStr.toString());
            }
        }
        // Each of the five service types gets its own icon to the left of the bureau name; any
        // other type sets none.
        if (item.getType() == ServiceType.electric) {
            setCompoundIcon(holder.zoneView, R.drawable.bill_electric_icon);
        } else if (item.getType() == ServiceType.water) {
            setCompoundIcon(holder.zoneView, R.drawable.bill_water_icon);
        } else if (item.getType() == ServiceType.gas) {
            setCompoundIcon(holder.zoneView, R.drawable.bill_gas_icon);
        } else if (item.getType() == ServiceType.tel) {
            setCompoundIcon(holder.zoneView, R.drawable.bill_tel_icon);
        } else if (item.getType() == ServiceType.tv) {
            setCompoundIcon(holder.zoneView, R.drawable.bill_tv_icon);
        }
        return view;
    }
}
