/*
 * On a new choice, it starts the dynamic-parameter task with two maps: the bureau spinner's
 * current map first, then this spinner's map. It calls fillDynParamInputs immediately after
 * starting the task.
 */
package com.elnerel.spm.activity.publicservice;

import android.view.View;
import android.widget.AdapterView;

import com.elnerel.spm.activity.publicservice.task.BarcodeAdapterTask;

import java.util.Map;

final class CompanySelectListener extends ItemSelectListener {

	final PublicServiceActivity activity;

	CompanySelectListener(PublicServiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		BarcodeAdapterTask task = activity.createDynParamsListTask();
		task.execute(new Map[] { (Map) activity.bureauSpinner.getSelectedItem(),
				(Map) parent.getSelectedItem() });
		activity.fillDynParamInputs();
	}
}
