/*
 * Menu entry for the mini POS purchase screen that sets fixed icon and title resources and returns
 * a new listener bound to this item.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.quararex.pay.R;

public final class PurchaseMiniPosItem extends MenuItem2 {

    public PurchaseMiniPosItem(Context context) {
        super(context);
        this.iconRes = R.drawable.icon_menu_19;
        this.titleRes = R.string.txt_menu_19;
    }

    @Override
    public final View.OnClickListener getOnClickListener() {
        return new PurchaseMiniPosListener(this);
    }
}
