/*
 * On a zone choice, starts a VisibleAdapterTask bound to bureauSpinner, with the below1 panel as
 * its target view.
 */
package com.elnerel.spm.activity.publicservice;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.elnerel.spm.activity.publicservice.task.VisibleAdapterTask;
import com.quararex.pay.R;

final class ZoneSelectListener extends ItemSelectListener {

	final PublicServiceActivity activity;

	ZoneSelectListener(PublicServiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		Log.i("onItemSelected", "zoneSpinner");

		VisibleAdapterTask bureauTask = (VisibleAdapterTask) activity.createTaskWithView(
				VisibleAdapterTask.class, activity.bureauSpinner);
		bureauTask.setTargetView(activity.findViewById(R.id.below1));

		// The task receives the chosen zone item, and the remembered bureau id as its second
		// argument.
		bureauTask.execute(parent.getSelectedItem(), activity.lastSelected
				.takeBureauId());
	}

}
