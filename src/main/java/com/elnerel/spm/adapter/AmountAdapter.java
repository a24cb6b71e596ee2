package com.elnerel.spm.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 下拉框适配器：每行按格式（如"面额：{0}"）显示该项的 text，选中的项为它的 value
 */
public final class AmountAdapter extends BaseAdapter {

    private final Context context;
    private final String pattern;
    private final List<String> texts = new ArrayList<String>();
    private final List<String> values = new ArrayList<String>();

    /** 列表中每项为含 text、value 的 Map，原样显示 text */
    public AmountAdapter(Context context, List items) {
        this(context, items, "{0}");
    }

    /** 列表中每项为含 text、value 的 Map */
    public AmountAdapter(Context context, List items, String pattern) {
        this.context = context;
        this.pattern = pattern;
        for (Object item : items) {
            Map map = (Map) item;
            texts.add(String.valueOf(map.get("text")));
            values.add(String.valueOf(map.get("value")));
        }
    }

    /** 显示文字与取值分别来自两个字符串数组资源 */
    public AmountAdapter(Context context, int labelsResId, int valuesResId, String pattern) {
        this.context = context;
        this.pattern = pattern;
        Resources res = context.getResources();
        for (String label : res.getStringArray(labelsResId)) {
            texts.add(label);
        }
        for (String value : res.getStringArray(valuesResId)) {
            values.add(value);
        }
    }

    @Override
    public final int getCount() {
        return values.size();
    }

    /** 该项的取值 */
    @Override
    public final Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        view.setText(MessageFormat.format(pattern, texts.get(position)));
        return view;
    }
}
