/*
 * Opens the activity's resultList drop-down on click; DynamicFieldViewBinder must have assigned
 * resultList before the first click.
 */
package com.elnerel.spm.activity.publicservice;

import android.view.View;

final class DropDownClickListener implements View.OnClickListener {
	DropDownClickListener(PublicServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.resultList.showDropDown();
	}

	final PublicServiceActivity activity;
}
