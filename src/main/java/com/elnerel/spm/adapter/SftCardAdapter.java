package com.elnerel.spm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnerel.spm.activity.common.CardInfo;

import java.util.List;

/**
 * 已绑定示例付卡列表：每行显示卡号和卡内余额
 */
public final class SftCardAdapter extends BaseAdapter {

    private final Context context;
    private final List cards;

    public SftCardAdapter(Context context, List cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        CardInfo card = (CardInfo) cards.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(card.getCardNum());
        ((TextView) view.findViewById(android.R.id.text2)).setText(card.getCardValue() + "元");
        return view;
    }
}
