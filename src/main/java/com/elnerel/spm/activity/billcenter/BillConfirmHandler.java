/*
 * Handles the result message of the payment task started by BillConfirmActivity. It parses msg.obj
 * as JSON. It acts only when status is "OK" and result.transStatus is "01": it saves the bill's
 * type, bureau and zone as the last selection for the current account and service type, opens
 * OrderSuccessActivity with the same pay parameters, and closes the confirm screen.
 */
package com.elnerel.spm.activity.billcenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elnerel.spm.activity.publicservice.LastSelection;
import com.elnerel.spm.activity.publicservice.OrderSuccessActivity;

import org.json.JSONObject;

final class BillConfirmHandler extends Handler {
	final BillConfirmActivity activity;

	BillConfirmHandler(final BillConfirmActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(final Message msg) {
		try {
			String str = (String) msg.obj;
			JSONObject json = new JSONObject(str);
			if ("OK".equals(json.getString("status"))) {
				// Stays false for every other reply, including an OK status with another
				// transStatus; in that case the confirm screen stays open with no feedback.
				boolean state = false;
				if (json.has("result")) {
					JSONObject result = json.getJSONObject("result");
					if (result != null) {
						if (result.has("transStatus")
								&& "01".equals(result.getString("transStatus")))
							state = true;
					}
				}
				if (state) {
					LastSelection selection = new LastSelection();
					selection.setBillTypeId(activity.bill.getBureauTypeId());
					selection.setBureauId(activity.bill.getBureauId());
					selection.setZoneId(activity.bill.getZoneId());
					activity.paymentManager
							.saveLastSelected(activity.getMyApplication()
									.getCurrentAccount(), activity.bill
									.getType(), selection);
					Intent intent = new Intent(activity,
							OrderSuccessActivity.class);
					intent.putExtra("payParam", activity.buildPayParams());
					activity.startActivity(intent);
					activity.finish();
				}
			}
		} catch (Exception e) {
			Log.e("", "", e);
			activity.finish();
		}
	}

}
