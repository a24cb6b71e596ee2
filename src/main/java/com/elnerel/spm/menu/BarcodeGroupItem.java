/*
 * Menu entry for the barcode group screen that fixes its icon and title resources and hands out a
 * listener tied to this item.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.quararex.pay.R;

public final class BarcodeGroupItem extends MenuItem2 {

	public BarcodeGroupItem(Context context) {
		super(context);
		this.iconRes = R.drawable.icon_menu_30;
		this.titleRes = R.string.txt_menu_30;
	}

	@Override
	public final View.OnClickListener getOnClickListener() {
		return new BarcodeGroupListener(this);
	}

}
