/*
 * Handles the payment reply posted to the confirm screen, where the message object is a JSON
 * string. On a reply with status "OK" and result.transStatus "01", it saves the selection, opens
 * the success screen with the account and closes this one. Any other well-formed reply leaves the
 * screen open; any parse or cast error closes it.
 */
package com.elnerel.spm.activity.publicservice;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

final class PayResultHandler extends Handler {
	final OrderConfirmActivity activity;

	PayResultHandler(OrderConfirmActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			String result = (String) msg.obj;
			JSONObject json = new JSONObject(result);
			// getString throws when "status" is missing; the catch then finishes the activity.
			boolean ok = "OK".equals(json.getString("status"));
			if (ok) {
				boolean paySuccess = false;
				if (json.has("result")) {
					JSONObject resultJson = json.getJSONObject("result");
					// Example: {"status":"OK","result":{"transStatus":"01"}} takes the success
					// path; "02" or a missing "result" does nothing.
					paySuccess = resultJson != null && resultJson.has("transStatus")
							&& "01".equals(resultJson.getString("transStatus"));
				}
				if (paySuccess) {
					activity.orderHelper.saveLastSelected(activity.orderConfirm.getAccount().getPtId(), activity.orderConfirm.getAccount().getPublicService(), activity.orderConfirm.toPayRequest());
					Intent intent = new Intent(activity,
							OrderSuccessActivity.class);
					// The success screen receives the account under the key "payParam".
					intent.putExtra("payParam", activity.orderConfirm.getAccount());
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
