/*
 * Starts the barcode scanner on click, reaching the activity through the binder that created this
 * listener.
 */
package com.elnerel.spm.activity.publicservice;

import android.view.View;

final class ScanClickListener implements View.OnClickListener {

	final DynamicFieldViewBinder binder;

	ScanClickListener(DynamicFieldViewBinder binder) {
		this.binder = binder;
	}

	@Override
	public final void onClick(View v) {
		this.binder.activity.getBarcodeFromScanner();
	}

}
