package com.elnerel.spm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quararex.pay.R;

import java.util.List;
import java.util.Map;

/**
 * 红包列表：每项为含 amount（面额）、time（有效期）、limit（使用限制）的 Map
 */
public final class HongbaoAdapter extends BaseAdapter {

    private final Context context;
    private final List items;

    public HongbaoAdapter(Context context, List items) {
        this.context = context;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.hongbao_item, parent, false);
        }
        Map item = (Map) items.get(position);
        ((TextView) convertView.findViewById(R.id.tvHongbaoAmount)).setText(item.get("amount") + "元");
        ((TextView) convertView.findViewById(R.id.tvHongbaoTime)).setText((String) item.get("time"));
        ((TextView) convertView.findViewById(R.id.tvHongbaoLimit)).setText((String) item.get("limit"));
        return convertView;
    }
}
