/*
 * Reacts to a new choice in the bureau spinner. When the chosen map is marked available, it starts
 * a DependentAdapterTask bound to billTypeSpinner and reveals the lower form. Otherwise it hides
 * that form and shows the error panel.
 */
package com.elnerel.spm.activity.publicservice;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elnerel.spm.activity.publicservice.task.DependentAdapterTask;
import com.quararex.pay.R;

import java.util.Map;

final class BureauSelectListener extends ItemSelectListener {
	final PublicServiceActivity activity;

	BureauSelectListener(PublicServiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		Log.i("onItemSelected", "bureauSpinner");

		Map map = (Map) parent.getSelectedItem();

		View errPanel = activity.findViewById(R.id.errorPanel0);
		View below = activity.findViewById(R.id.below1);

		// The map must hold a Boolean under "available"; if the key is missing, unboxing here
		// throws.
		if (((Boolean) map.get("available")).booleanValue()) {
			DependentAdapterTask depTask = (DependentAdapterTask) activity.createTaskWithView(
					DependentAdapterTask.class, activity.billTypeSpinner);
			depTask.setParentView(activity.bureauSpinner);

			// The task receives the remembered bill type id together with the chosen bureau map.
			depTask.execute(map, activity.lastSelected.takeBillTypeId());
			errPanel.setVisibility(View.GONE);
			below.setVisibility(View.VISIBLE);
		} else {
			errPanel.setVisibility(View.VISIBLE);
			below.setVisibility(View.GONE);
			String orgStatusDesc = (String) map.get("orgStatusDesc");
			// Without a description, the error panel keeps whatever text it already had.
			if (orgStatusDesc != null) {
				TextView textView = (TextView) activity.findViewById(R.id.bureauUnavailable);
				textView.setText(orgStatusDesc);
			}
		}
	}
}
