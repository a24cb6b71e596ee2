/*
 * Menu entry for the withdrawal screen whose title uses the withdraw string resource and which
 * returns a listener bound to this item.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.quararex.pay.R;

public final class WithdrawItem extends MenuItem2 {

	public WithdrawItem(Context context) {
		super(context);
		this.iconRes = R.drawable.icon_menu_23;
		this.titleRes = R.string.withdraw;
	}

	@Override
	public final View.OnClickListener getOnClickListener() {
		return new WithdrawListener(this);
	}

}
