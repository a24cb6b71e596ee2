/*
 * Validates every dynamic input row, stopping at the first bad row with an alert. If all rows
 * pass, it packs the three spinner choices, the entered values, the pay parameter and an optional
 * schedule into an OrderDetail and hands it to an OrderLaunchTask.
 */
package com.elnerel.spm.activity.publicservice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnerel.spm.activity.publicservice.task.OrderLaunchTask;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;

final class SubmitClickListener implements View.OnClickListener {
	final PublicServiceActivity activity;

	SubmitClickListener(PublicServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public final void onClick(View view) {
		if (activity.dynParamsList.getChildCount() == 0) {

			DialogUtils.createMessageDialog(activity,
					activity.getString(R.string.dynInput_invalid));
			return;
		}

		// Row i is paired with adapter item i, so the list's children must line up with adapter
		// positions.
		for (int i = 0; i < activity.dynParamsList.getChildCount(); i++) {
			LinearLayout ll = (LinearLayout) activity.dynParamsList
					.getChildAt(i);
			EditText dynValue = (EditText) ll.findViewById(R.id.dynValue);
			TextView dynLabel = (TextView) ll.findViewById(R.id.dynDes);

			if (StringUtils.isBlank(dynValue.getText().toString())) {
				activity.showAlertDialog(R.string.pwd_dialog_title,
						String.format(activity.getString(R.string.field_empty),
								dynLabel.getText()));
				return;
			}

			Map fieldRule = (Map) activity.dynParamsList.getAdapter().getItem(
					i);
			// The length must fall within [fieldmin, fieldmax]. With min 10 and max 12, inputs of
			// 9 or 13 characters fail, while 10 to 12 pass.
			if (dynValue.getText().length() > ((Integer) fieldRule
					.get("fieldmax")).intValue()
					|| dynValue.getText().length() < ((Integer) fieldRule
							.get("fieldmin")).intValue()) {
				activity.showAlertDialog(
						R.string.pwd_dialog_title,
						String.format(
								activity.getString(R.string.field_length_incorrect),
								dynLabel.getText(), fieldRule.get("fieldmin"),
								fieldRule.get("fieldmax")));
				return;
			}
		}

		OrderDetail orderDetail = new OrderDetail();
		// The zone, bureau and bill type choices go into the fields, bank and channel maps, in
		// that order.
		orderDetail.setFieldsMap((Map) activity.zoneSpinner.getSelectedItem());
		orderDetail.setBankMap((Map) activity.bureauSpinner.getSelectedItem());
		orderDetail.setChannelMap((Map) activity.billTypeSpinner
				.getSelectedItem());
		List fields = new ArrayList();
		for (int i = 0; i < activity.dynParamsList.getChildCount(); i++) {
			Map field = (Map) activity.dynParamsList.getAdapter().getItem(i);

			EditText dynValue = (EditText) activity.dynParamsList.getChildAt(i)
					.findViewById(R.id.dynValue);
			// Copying into a TreeMap adds "input" without changing the adapter's own map, and it
			// also sorts the keys.
			Map tmp = new TreeMap(field);
			tmp.put("input", dynValue.getText().toString());
			fields.add(tmp);
		}

		orderDetail.setItems(fields);
		orderDetail.setAccount(activity.payParam);
		if (activity.scheduleCheckBox != null
				&& activity.scheduleCheckBox.isChecked()) {
			// Spinner position 0 becomes status 1; an unchecked or absent checkbox leaves the
			// status unset.
			orderDetail.setStatus(Integer
					.valueOf(activity.scheduleSpinner.getSelectedItemPosition() + 1));
		}

		OrderLaunchTask orderLaunchTask = (OrderLaunchTask) activity
				.createTask(OrderLaunchTask.class);
		orderLaunchTask.execute(new OrderDetail[] { orderDetail });
	}

}
