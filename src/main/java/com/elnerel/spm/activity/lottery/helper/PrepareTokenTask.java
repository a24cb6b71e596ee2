/*
 * Handles the token reply for RealNameControl. On success it starts DownloadAndOpenBukeControl
 * with resultObject.token as the token extra and finishes the control activity, so back navigation
 * skips it. A null reply, a false success flag or a missing key is logged and shown as a failure
 * alert.
 */
package com.elnerel.spm.activity.lottery.helper;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.elnerel.spm.activity.lottery.TokenRequestTask;

import org.json.JSONObject;

final class PrepareTokenTask extends TokenRequestTask {

	final RealNameControl control;

	PrepareTokenTask(RealNameControl control, String realNameInfoTokenUrl,
			Activity context) {
		super(realNameInfoTokenUrl, context);
		this.control = control;
	}

	@Override
	protected final void onPostExecute(Object result) {
		JSONObject jsonResult = (JSONObject) result;
		// The progress bar that RealNameControl showed is hidden first, so it goes away on every
		// outcome.
		this.control.hideProgressBar();
		try {
			if (jsonResult == null) {
				throw new Exception("cannot get result");
			}

			if (jsonResult.getBoolean("success")) {
				JSONObject resultObject = jsonResult
						.getJSONObject("resultObject");
				String token = resultObject.getString("token");
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setClass(control, DownloadAndOpenBukeControl.class);
				intent.putExtra("zaltedex.token", token);
				control.startActivity(intent);
				control.finish();
			} else {
				throw new Exception("cannot prepare token");
			}
		} catch (Exception e) {
			Log.e("PrepareTokenAsyncTask", "prepare token failure");
			Log.e("PrepareTokenAsyncTask", e.getMessage());
			this.control.showAlertDialog("实名认证调用失败");
		}
	}

}
