/*
 * Menu entry for the credit repayment screen that fixes its icon and title resources and hands out
 * a listener tied to this item.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.quararex.pay.R;

public final class CreditRepayItem extends MenuItem2 {

	public CreditRepayItem(Context context) {
		super(context);
		this.iconRes = R.drawable.icon_menu_18;
		this.titleRes = R.string.txt_menu_18;
	}

	@Override
	public final View.OnClickListener getOnClickListener() {
		return new CreditRepayListener(this);
	}

}
