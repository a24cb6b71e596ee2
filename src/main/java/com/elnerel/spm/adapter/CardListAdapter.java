package com.elnerel.spm.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.elnerel.spm.activity.common.CardInfo;
import com.quararex.pay.R;

import java.util.List;

/**
 * 已绑定的示例付卡列表：每行显示卡号、余额和解绑按钮；解绑成功后从列表中移除该卡，
 * 并通知卡片管理界面（消息数据 result=ok）
 */
public final class CardListAdapter extends BaseAdapter {

    final Context context;
    final List<CardInfo> cards;
    final String userId;
    final String pt;
    final String userName;
    final Handler handler;

    public CardListAdapter(Context context, List<CardInfo> cards, String userId, String pt, String userName,
            Handler handler) {
        this.context = context;
        this.cards = cards;
        this.userId = userId;
        this.pt = pt;
        this.userName = userName;
        this.handler = handler;
    }

    @Override
    public final int getCount() {
        return cards.size();
    }

    @Override
    public final Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sftcard_item, parent, false);
        }
        CardInfo card = cards.get(position);
        ((TextView) convertView.findViewById(R.id.tvCardNum)).setText(card.getCardNum());
        ((TextView) convertView.findViewById(R.id.tvCardValue)).setText(card.getCardValue() + "元");
        ((Button) convertView.findViewById(R.id.btnUnbindCard)).setOnClickListener(
                new CardUnbindClickListener(this, card));
        return convertView;
    }
}
