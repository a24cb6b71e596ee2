/*
 * Click handler that opens the coupon activity at once from the item's context; unlike most
 * entries it sets no main intent and starts no login.
 */
package com.elnerel.spm.menu;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.activity.coupon.CouponActivity;

final class CouponListener implements View.OnClickListener {
    final CouponItem item;

    CouponListener(CouponItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(item.context, CouponActivity.class);
        item.context.startActivity(intent);
    }

}
