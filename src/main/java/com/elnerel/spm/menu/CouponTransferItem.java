/*
 * Menu entry for the coupon transfer screen that sets fixed icon and title resources and returns a
 * listener bound to this item.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.quararex.pay.R;

public final class CouponTransferItem extends MenuItem2 {

	public CouponTransferItem(Context context) {
		super(context);
		this.iconRes = R.drawable.icon_menu_20;
		this.titleRes = R.string.txt_menu_20;
	}

	@Override
	public final View.OnClickListener getOnClickListener() {
		return new CouponTransferListener(this);
	}
	
}
