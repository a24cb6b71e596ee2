package com.elnerel.spm.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import java.util.List;
import java.util.Map;

/**
 * 系统消息列表：每项为含 title、time、ptid、readDate 的 Map，未读的消息标题加粗
 */
public final class NewsListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Map<String, String>> items;

    public NewsListAdapter(Context context, List<Map<String, String>> items) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_sys_news, parent, false);
        }
        Map<String, String> item = items.get(position);
        TextView titleView = (TextView) convertView.findViewById(R.id.tvNewsTitle);
        titleView.setText(item.get("title"));
        titleView.setTypeface(null, StringUtils.isBlank(item.get("readDate")) ? Typeface.BOLD : Typeface.NORMAL);
        ((TextView) convertView.findViewById(R.id.tvNewsTime)).setText(item.get("time"));
        return convertView;
    }
}
