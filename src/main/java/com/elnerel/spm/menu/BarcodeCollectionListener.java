/*
 * Click handler that stores an intent for the barcode collection activity as the application's
 * main intent, then starts a login flow from the hosting activity with true.
 */
package com.elnerel.spm.menu;

import android.content.Intent;
import android.view.View;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.barcode.collection.BarcodeCollectionActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;

final class BarcodeCollectionListener implements View.OnClickListener {
	final BarcodeCollectionItem item;

	BarcodeCollectionListener(BarcodeCollectionItem item) {
		this.item = item;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		// Passing the context and the class name targets the same component that the Class-based
		// Intent constructor in the sibling listeners would.
		intent.setClassName(item.context, BarcodeCollectionActivity.class.getName());
		item.app.setMainIntent(intent);

		// The MenuItem2 constructor already cast this context to BaseSpmActivity, so this cast
		// holds for any constructed item.
		LoginFlow flow = new LoginFlow((BaseSpmActivity) item.context);
		flow.login(true);
	}

}
