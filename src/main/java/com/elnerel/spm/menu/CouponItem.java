package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.quararex.pay.R;

/**
 * Menu entry for the coupon screen that sets its icon and title resources and returns a new
 * listener bound to this item on each call.
 */
public final class CouponItem extends MenuItem2 {

    public CouponItem(Context context) {
        super(context);
        this.iconRes = R.drawable.icon_menu_03;
        this.titleRes = R.string.txt_menu_03;
    }

    @Override
    public final View.OnClickListener getOnClickListener() {
        return new CouponListener(this);
    }
}
