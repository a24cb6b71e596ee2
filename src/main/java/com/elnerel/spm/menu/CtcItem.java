/*
 * Menu entry for the Ctc home screen that sets its icon and title resources and returns a listener
 * bound to this item.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.quararex.pay.R;

public final class CtcItem extends MenuItem2 {

	public CtcItem(Context context) {
		super(context);
		this.iconRes = R.drawable.icon_menu_24;
		this.titleRes = R.string.txt_menu_24;
	}

	@Override
	public final View.OnClickListener getOnClickListener() {
		return new CtcListener(this);
	}

}
