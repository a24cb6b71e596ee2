/*
 * Feeds a ListView with ChestShakeProduct rows. getView reuses a recycled row's ItemViewHolder
 * from its tag, or inflates a fresh row and builds one, then fills the texts and sets the action
 * button's enabled state and click handler from the product's expiry and draw flags. setItems
 * swaps the backing list and refreshes the view, and getCount and getItem treat a null list as
 * empty. RewardButtonListener reads the activity field to show dialogs and start activities.
 */
package com.elnerel.spm.activity.chestshake;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.quararex.pay.R;

import java.util.List;

public final class WarehorseListAdapter extends BaseAdapter
{
	BaseSpmActivity activity;
	private List items;
	/**
	 * Row index drawn with a grey background; -1 matches no row.
	 */
	private int selectedPosition = -1;

	public WarehorseListAdapter(BaseSpmActivity activity, List items)
	{
		this.activity = activity;
		this.items = items;
	}

	public final void setItems(List items)
	{
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount()
	{
		// A null list counts as zero rows.
		return this.items != null?this.items.size():0;
	}

	@Override
	public final Object getItem(int position)
	{
		// Out-of-range positions and a null or empty list give null instead of throwing.
		return this.items != null && this.items.size() > 0 && position >= 0 && position < this.items.size()?this.items.get(position):null;
	}

	@Override
	public final long getItemId(int position)
	{
		return (long)position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// Unlike getItem, this indexes the list directly, so position must be within getCount.
		Object item = this.items.get(position);
		ItemViewHolder holder;
		// Recycled rows carry their holder in the view tag. New rows get a null holder, so the
		// block below builds one and attaches it.
		if(convertView != null)
		{
			holder = (ItemViewHolder)convertView.getTag();
			Log.i("CsWarehorseListAdapter", "........................history");
		}
		else
		{
			// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE. Passing parent
			// with attachToRoot false keeps the row's layout parameters without adding the row to
			// the list.
			convertView = ((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(R.layout.app_chestshake_whlist_item, parent, false);
			holder = null;
			Log.i("CsWarehorseListAdapter", "........................new");
		}

		if(holder == null)
		{
			holder = new ItemViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id.app_chestshake_item_name);
			holder.rewardView = (TextView)convertView.findViewById(R.id.app_chestshake_item_reward);
			holder.contentView = (TextView)convertView.findViewById(R.id.app_chestshake_item_content);
			holder.effectDateView = (TextView)convertView.findViewById(R.id.app_chestshake_item_effectdate);
			holder.expireDateView = (TextView)convertView.findViewById(R.id.app_chestshake_item_expiredate);
			holder.optionButton = (Button)convertView.findViewById(R.id.app_chestshake_item_option);
			convertView.setTag(holder);
		}

		// Items of any other type leave the recycled row's previous texts in place.
		if(item instanceof ChestShakeProduct)
		{
			ChestShakeProduct product = (ChestShakeProduct)item;
			holder.nameView.setText(product.getActivityInfo());
			holder.rewardView.setText(product.getProductName());
			holder.contentView.setText(product.getProductContent());
			holder.effectDateView.setText(product.getDrawDeadLine());
			holder.expireDateView.setText(product.getCreateDate());
			holder.optionButton.setText(product.getStatusText());
			// The button is enabled only for an unexpired product that requires drawing and is not
			// yet drawn. Every other case disables it, which also resets a recycled row that was
			// enabled before. The listener is replaced only when the button is enabled.
			if(!product.isExpired())
            {

                if(product.isRequiredDraw() && !product.isDrawn())
                {
                    holder.optionButton.setEnabled(true);
                    holder.optionButton.setOnClickListener(new RewardButtonListener(this, product));
                }
                else
                {
                    holder.optionButton.setEnabled(false);
                }
			}
			else
            {
                holder.optionButton.setEnabled(false);
            }
		}

		// Both branches set a color because a recycled row keeps whatever background it had last.
		if(position == this.selectedPosition)
		{
			convertView.setBackgroundColor(Color.GRAY);
		}
		else
		{
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}

		return convertView;
	}

}
