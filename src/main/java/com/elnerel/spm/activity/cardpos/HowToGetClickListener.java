/*
 * Shows a fixed help alert, with its title and message taken from constant strings, over the
 * card-query screen that owns the button.
 */
package com.elnerel.spm.activity.cardpos;

import android.view.View;

import com.elnerel.spm.pay.secure.AlertUtil;

final class HowToGetClickListener implements android.view.View.OnClickListener
{
    final CardQueryBase activity;

    HowToGetClickListener(CardQueryBase cardquerybase) {
        activity = cardquerybase;
    }

    @Override
    public final void onClick(View view) {
        AlertUtil.showAlert(activity, "\u5982\u4F55\u83B7\u5F97\u5237\u5361\u5668", "\u8BF7\u767B\u5F55http://www.card-reader-shop.example\u8FDB\u884C\u8D2D\u4E70");
    }
}
