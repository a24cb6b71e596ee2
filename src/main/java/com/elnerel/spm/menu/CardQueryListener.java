/*
 * Click handler that starts the card query reading activity at once from the item's context, with
 * no login flow and nothing stored on the application.
 */
package com.elnerel.spm.menu;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.activity.cardpos.CardQueryReadCardActivity;

final class CardQueryListener implements View.OnClickListener {
	final CardQueryItem item;
	
	CardQueryListener(CardQueryItem item) {
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
	    Intent intent = new Intent();
	    intent.setClassName( item.context, CardQueryReadCardActivity.class.getName());
	    item.context.startActivity(intent);

	}

}
