/*
 * Menu entry for the transfer home screen that fixes its icon and title resources and hands out a
 * listener bound to this item.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.quararex.pay.R;

public final class TransferHomeItem extends MenuItem2 {

    public TransferHomeItem(Context context) {
        super(context);
        this.iconRes = R.drawable.icon_menu_01;
        this.titleRes = R.string.txt_menu_01;
    }

    @Override
    public final View.OnClickListener getOnClickListener() {
        return new TransferHomeListener(this);
    }
}
