/*
 * Menu entry for the first barcode explanation screen that fixes its icon and title resources and
 * returns a listener bound to this item.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.quararex.pay.R;

public final class BarcodeExplain1Item extends MenuItem2 {

	public BarcodeExplain1Item(Context context) {
		super(context);
		this.iconRes = R.drawable.icon_menu_10;
		this.titleRes = R.string.txt_menu_10;
	}
	
	@Override
	public final View.OnClickListener getOnClickListener() {
		return new BarcodeExplain1Listener(this);
	}

}
