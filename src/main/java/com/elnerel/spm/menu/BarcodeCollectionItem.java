/*
 * Menu entry for the barcode collection screen that fixes its icon and title resources and hands
 * out a listener bound to this item.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.quararex.pay.R;

public final class BarcodeCollectionItem extends MenuItem2 {
	
	public BarcodeCollectionItem(Context context) {
		super(context);
		this.iconRes = R.drawable.icon_menu_13;
		this.titleRes = R.string.txt_menu_14;
	}
	
	@Override
	public final View.OnClickListener getOnClickListener() {
		return new BarcodeCollectionListener(this);
	}

}
