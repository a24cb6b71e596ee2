/*
 * Renders each BillItem of the new-bill list as one row. A newly inflated row stores its child
 * views in a ViewHolder set as the row's tag, and a recycled row reads them back. Each call then
 * writes the type name, number, bureau, amount in yuan and, when the charge date allows, a "pay
 * month" label. It also sets an icon chosen from the bill's service type.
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

import com.elnerel.spm.activity.publicservice.ServiceType;
import com.elnerel.spm.util.AmountFormatter;
import com.quararex.pay.R;

import java.util.List;

public final class NewBillAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List bills;
    final NewBillActivity activity;

    public NewBillAdapter(NewBillActivity a, Context context,
            final List bills) {
        activity = a;
        this.bills = bills;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable already has bounds, so the bounds are
     * set to the icon's minimum size first.
     */
    private void setDrawable(TextView textView, int drawableResouceId) {
        Drawable icon = activity.getResources().getDrawable(drawableResouceId);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        textView.setCompoundDrawables(icon, null, null, null);
    }

    public final int getCount() {
        return this.bills.size();
    }

    /**
     * Returns the position rather than the BillItem; the click listeners read the bill from the
     * activity's list instead.
     */
    public final Object getItem(final int position) {
        return Integer.valueOf(position);
    }

    public final long getItemId(final int position) {
        return position;
    }

    public final View getView(final int position,
            final View convertView, final ViewGroup parent) {
        BillItem item = (BillItem) this.bills.get(position);
        ViewHolder holder;
        View result = null;
        // Row recycling: only a new row is inflated and looked up; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {// 账单列表项
            holder = new ViewHolder(this);
            result = mInflater
                    .inflate(R.layout.listitem_new_bill, parent, false);
            holder.nameView = (TextView) result
                    .findViewById(R.id.bill_type_name_tv);
            holder.typeValueView = (TextView) result
                    .findViewById(R.id.bill_type_value_tv);
            holder.zoneView = (TextView) result
                    .findViewById(R.id.bill_zone_tv);
            holder.amountView = (TextView) result
                    .findViewById(R.id.bill_amount_tv);
            holder.payView = (TextView) result
                    .findViewById(R.id.bill_pay_iv);
            holder.flagView = (ImageView) result
                    .findViewById(R.id.bill_flag_iv);
            holder.arrowView = (ImageView) result
                    .findViewById(R.id.bill_arraw_iv);

            result.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            result = convertView;
        }
        // set up value before return
        holder.nameView.setText(item.getBureauTypeName());
        holder.typeValueView.setText(item.getNumber());
        holder.zoneView.setText(item.getBureauName());

        holder.amountView.setText(AmountFormatter.formatYuan(item.getAmount()) + "元");
        if (!TextUtils.isEmpty(item.getBillChargeDate())) {
            // Keeps the text from index 4 on, so "201405" gives "05". A date of exactly four
            // characters gives an empty month, and no label is set; a shorter one throws.
            String month = item.getBillChargeDate().substring(4);
            if (!TextUtils.isEmpty(month))
                holder.payView.setText("缴纳" + month + "月账单");
        }

        // Only these five service types set an icon; a bill of any other type leaves the row's
        // drawable as it was.
        if (item.getType() == ServiceType.electric) {
            setDrawable(holder.zoneView, R.drawable.bill_electric_icon);
        } else if (item.getType() == ServiceType.water) {
            setDrawable(holder.zoneView, R.drawable.bill_water_icon);
        } else if (item.getType() == ServiceType.gas) {
            setDrawable(holder.zoneView, R.drawable.bill_gas_icon);
        } else if (item.getType() == ServiceType.tel) {
            setDrawable(holder.zoneView, R.drawable.bill_tel_icon);
        } else if (item.getType() == ServiceType.tv) {
            setDrawable(holder.zoneView, R.drawable.bill_tv_icon);
        }
        return result;
    }
}
