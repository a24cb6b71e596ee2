/*
 * Binds past-payment records to rows of the history ListView. getView reuses a recycled row or
 * inflates sdm_history_item, and caches the row's three TextViews in a HistoryViewHolder kept in
 * the view tag. It fills them from a HistoryRecord and colours the row whose position equals
 * selectedPosition. setItems swaps the backing list and triggers a redraw, and the count and item
 * lookups tolerate a null list.
 */
package com.elnerel.spm.activity.publicservice;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.quararex.pay.R;

import java.util.List;

/**
 * 缴费历史记录 ListAdapter.
 * 
 */
public final class HistoryAdapter extends BaseAdapter {
    /** 当前选中的索引位置. */
    private int selectedPosition = -1;

    /** activity. */
    private BaseSpmActivity activity;

    /** items. */
    private List items;

    /**
     * Construct method.
     * 
     * @param selectedActivity activity
     * @param selectedItems items
     */
    public HistoryAdapter(
            final BaseSpmActivity selectedActivity, final List selectedItems) {
        this.activity = selectedActivity;
        this.items = selectedItems;
    }

    /**
     * setItems.
     * 
     * @param selectedItems items
     */
    public void setItems(final List selectedItems) {
        // Replaces the backing list and calls notifyDataSetChanged, so the ListView asks getCount
        // and getView again. Passing null makes getCount report zero rows.
        this.items = selectedItems;
        this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(final int position) {
        // Returns null instead of throwing when the list is null or empty, or when position is
        // outside 0..size-1. For a list of 3, positions 0, 1 and 2 give items, while 3 or -1 give
        // null.
        return this.items != null && this.items.size() > 0 && position >= 0
                && position < this.items.size() ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View currentView,
            final ViewGroup parent) {
        final Object item = this.items.get(position);
        View newView = currentView;
        // A non-null currentView is a recycled row that already carries a holder in its tag, so
        // only a null one is inflated. attachToRoot is false because the ListView adds the
        // returned row itself.
        if (currentView != null) {
            Log.i("SdmHistoryAdapter", "........................history");
        } else {
            LayoutInflater inflater = (LayoutInflater)
                    this.activity.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            newView = inflater.inflate(
                    R.layout.sdm_history_item, parent, false);
            Log.i("SdmHistoryAdapter", "........................new");
        }

        // A freshly inflated row has no tag, so the three TextViews are looked up once and cached
        // here. Later binds of the same row reuse them without calling findViewById.
        HistoryViewHolder holder = (HistoryViewHolder) newView.getTag();
        if (holder == null) {
            holder = new HistoryViewHolder();
            holder.areaNameView = (TextView)
                    newView.findViewById(R.id.sdm_history_item_areaname);
            holder.orgNameView = (TextView)
                    newView.findViewById(R.id.sdm_history_item_orgname);
            holder.barcodeView = (TextView)
                    newView.findViewById(R.id.sdm_history_item_barcode);
            newView.setTag(holder);
        }
        // Text is set only for HistoryRecord items, so any other item leaves a recycled row
        // showing the previous record's text. The area line joins the parent and child area names:
        // "P" and "A" show as "P - A".
        if (item instanceof HistoryRecord) {
            HistoryRecord history = (HistoryRecord) item;
            holder.areaNameView.setText(
                    history.getPAreaName() + " - " + history.getAreaName());
            holder.orgNameView.setText(history.getOrgName());
            holder.barcodeView.setText(history.getBarcode());
        }
        // The background is set on every bind, in both branches, because a recycled row may still
        // carry the gray of the row it showed before. With selectedPosition at -1, no position
        // matches and every row is transparent.
        if (position == this.selectedPosition) {
            newView.setBackgroundColor(Color.GRAY);
        } else {
            newView.setBackgroundColor(Color.TRANSPARENT);
        }
        return newView;
    }

}
