/*
 * Menu entry for the second barcode explanation screen that sets its icon and title resources in
 * the constructor and returns a fresh listener bound to this item on each call.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.quararex.pay.R;

public final class BarcodeExplain2Item extends MenuItem2 {

    public BarcodeExplain2Item(Context context) {
        super(context);
        this.iconRes = R.drawable.icon_menu_16;
        this.titleRes = R.string.txt_menu_16;
    }

    @Override
    public final View.OnClickListener getOnClickListener() {
        return new BarcodeExplain2Listener(this);
    }
}
