/*
 * Menu entry for the real-name information screen that fixes its icon and title resources and
 * returns a listener bound to this item.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.quararex.pay.R;

public final class RealNameInfoItem extends MenuItem2 {

	public RealNameInfoItem(Context context) {
		super(context);
		this.iconRes = R.drawable.icon_menu_12;
		this.titleRes = R.string.txt_menu_12;
	}

	@Override
	public final View.OnClickListener getOnClickListener() {
		return new RealNameInfoListener(this);
	}

}
