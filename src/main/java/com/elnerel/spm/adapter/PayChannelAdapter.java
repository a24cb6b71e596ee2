package com.elnerel.spm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 支付渠道列表：每组一种支付方式，组内每行一个渠道，点击行即进入该渠道
 */
public final class PayChannelAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List groups;
    private final List children;

    public PayChannelAdapter(Context context, List groups, List children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((List) children.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((List) children.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(
                android.R.layout.simple_expandable_list_item_1, parent, false);
        view.setText(String.valueOf(groups.get(groupPosition)));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ChannelAction action = (ChannelAction) getChild(groupPosition, childPosition);
        TextView view = (TextView) LayoutInflater.from(context).inflate(
                android.R.layout.simple_list_item_1, parent, false);
        view.setText(action.getName());
        view.setOnClickListener(new ChannelClickListener(action));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
