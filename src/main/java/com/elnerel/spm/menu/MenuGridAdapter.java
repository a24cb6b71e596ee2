/*
 * Grid adapter that turns a list of MenuItem2 entries into buttons showing each entry's icon above
 * its title and wires each cell to that entry's click listener. The list is kept by reference, so
 * its size at each call decides the count. Every element must be a MenuItem2, or the casts in
 * getView throw.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.quararex.pay.R;

import java.util.List;

public final class MenuGridAdapter extends BaseAdapter {
	private Context context = null;
	/**
	 * Raw list; getView casts each element to MenuItem2 and reads icon, title and listener from
	 * it.
	 */
	private List items = null;
	private Button button = null;

	public MenuGridAdapter(Context context, List items) {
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
		// The position doubles as the id, so ids follow list order rather than item identity.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A fresh layout is inflated for each call, with no parent, and convertView is not reused.
		convertView = LayoutInflater.from(context).inflate(R.layout.gv_menu, null);
		button = (Button)convertView.findViewById(R.id.main_grid_view);
		Drawable draw = context.getResources().getDrawable(((MenuItem2)items.get(position)).getIconRes());
		// setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
		// intrinsic width and height first.
		draw.setBounds(0, 0, draw.getIntrinsicWidth(), draw.getIntrinsicHeight());
		button.setCompoundDrawables(null, draw, null, null);
		button.setText(((MenuItem2)items.get(position)).getTitleRes());
        // The listener goes on the whole cell view, and getOnClickListener builds a new listener
        // object each time a cell is created.
        convertView.setOnClickListener(((MenuItem2)items.get(position)).getOnClickListener());
		return convertView;
	}

}
