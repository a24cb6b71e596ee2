/*
 * Menu entry for the barcode payment home screen that sets fixed icon and title resources and
 * returns a listener bound to this item.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.quararex.pay.R;

public final class BarcodePaymentItem extends MenuItem2 {

	public BarcodePaymentItem(Context context) {
		super(context);
		this.iconRes = R.drawable.icon_menu_14;
		this.titleRes = R.string.txt_menu_13;
	}

	@Override
	public final View.OnClickListener getOnClickListener() {
		return new BarcodePaymentListener(this);
	}
	
}
