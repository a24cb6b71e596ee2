/*
 * Menu entry for the phone recharge home screen that sets its icon and title resources and returns
 * a listener tied to this item.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.quararex.pay.R;

public final class RechargePhoneItem extends MenuItem2 {

    public RechargePhoneItem(Context context) {
        super(context);
        this.iconRes = R.drawable.icon_menu_02;
        this.titleRes = R.string.txt_menu_02;
    }

    @Override
    public final View.OnClickListener getOnClickListener() {
        return new RechargePhoneListener(this);
    }

}
