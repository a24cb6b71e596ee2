/*
 * Returns the chosen card number to the activity that opened SftCardPopActivity and then closes
 * the popup.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elnerel.spm.activity.common.CardInfo;

import java.util.List;

final class CardSelectListener implements android.widget.AdapterView.OnItemClickListener {
	final SftCardPopActivity activity;
    final List cards;

    CardSelectListener(SftCardPopActivity sftcardpopactivity, List list) {
        activity = sftcardpopactivity;
        cards = list;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Indexes cards by the row id rather than the position, so the adapter's ids must equal
        // the indices in cards.
        String s = ((CardInfo)cards.get((int)l)).getCardNum();
        Intent intent = new Intent();
        intent.putExtra("cardNo", s);
        // The caller receives result code 2 with the number in the "cardNo" extra.
        activity.setResult(2, intent);
        activity.finish();
    }
}
