/*
 * Menu entry for the wallet recharge home screen that sets its icon and title resources and
 * returns a listener bound to this item.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.quararex.pay.R;

public final class RechargeWalletItem extends MenuItem2 {

    public RechargeWalletItem(Context context) {
        super(context);
        this.iconRes = R.drawable.icon_menu_04;
        this.titleRes = R.string.txt_menu_04;
    }

    @Override
    public final View.OnClickListener getOnClickListener() {
        return new RechargeWalletListener(this);
    }

}
