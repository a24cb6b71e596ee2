/*
 * Menu entry for the card query screen that fixes its icon and title resources and returns a
 * listener tied to this item.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.quararex.pay.R;

public final class CardQueryItem extends MenuItem2 {

	public CardQueryItem(Context context) {
		super(context);
        this.iconRes = R.drawable.icon_menu_17;
		this.titleRes = R.string.txt_menu_17;
	}

	@Override
	public final View.OnClickListener getOnClickListener() {
		return new CardQueryListener(this);
	}

}
