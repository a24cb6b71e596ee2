/*
 * Click handler that stores an intent for the first barcode explanation activity as the
 * application's main intent, then starts a login flow with true.
 */
package com.elnerel.spm.menu;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.barcode.BarcodeExplain1Activity;
import com.elnerel.spm.activity.login.support.LoginFlow;

final class BarcodeExplain1Listener implements View.OnClickListener {
	final BarcodeExplain1Item item;
	
	BarcodeExplain1Listener(BarcodeExplain1Item item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(item.context, BarcodeExplain1Activity.class);
        // setFlags replaces any flags on the intent, and NO_HISTORY keeps the launched activity
        // off the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		item.app.setMainIntent(intent);

		LoginFlow flow = new LoginFlow((BaseSpmActivity) item.context);
		flow.login(true);

	}

}
