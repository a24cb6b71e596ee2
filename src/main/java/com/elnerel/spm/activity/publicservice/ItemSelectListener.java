/*
 * Base selection listener that ignores the nothing-selected case, so subclasses implement only
 * onItemSelected.
 */
package com.elnerel.spm.activity.publicservice;

import android.widget.AdapterView;

public abstract class ItemSelectListener implements AdapterView.OnItemSelectedListener {
	
	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
