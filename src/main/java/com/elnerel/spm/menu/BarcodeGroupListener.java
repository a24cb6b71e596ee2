/*
 * Click handler that sets an intent for the barcode group activity, without extra flags, as the
 * application's main intent and then begins a login flow with true.
 */
package com.elnerel.spm.menu;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.barcode.group.BarcodeGroupActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;

final class BarcodeGroupListener implements View.OnClickListener {
	final BarcodeGroupItem item;

	BarcodeGroupListener(BarcodeGroupItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(item.context, BarcodeGroupActivity.class);
		item.app.setMainIntent(intent);

		LoginFlow flow = new LoginFlow((BaseSpmActivity) item.context);
		flow.login(true);

	}

}
