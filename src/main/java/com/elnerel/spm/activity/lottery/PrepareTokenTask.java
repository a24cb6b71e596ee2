/*
 * Finishes the token step on the UI thread. It checks the server reply, adds the current ptId to
 * the stored agreement list, and opens DownloadAndOpenBukeControl with the returned token before
 * closing the current activity. A null reply, a false success flag or any missing field ends in
 * the catch, which logs the error and shows a failure alert.
 */
package com.elnerel.spm.activity.lottery;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.elnerel.spm.activity.lottery.helper.DownloadAndOpenBukeControl;
import com.elnerel.spm.util.PasswordCodec;

import org.json.JSONObject;

final class PrepareTokenTask extends TokenRequestTask {
	final PrepareTokenHandler handler;

	PrepareTokenTask(PrepareTokenHandler handler, String url, Activity activity) {
		super(url, activity);
		this.handler = handler;
	}

	@Override
	protected final void onPostExecute(Object result) {
		final JSONObject json = (JSONObject) result;
		// The progress bar is hidden first, so it also goes away on every failure path.
		handler.activity.hideProgressBar();
		try {
			if (json == null) {
				throw new Exception("cannot get result");
			}
			if (!json.getBoolean("success")) {
				throw new Exception("cannot prepare token");
			}
			// The stored list is a '$'-joined string of ptIds kept encoded: stored "A" with
			// current "B" becomes "A$B", and an empty list becomes just "B".
			String agree = PasswordCodec.decode(handler.activity
					.getMyApplication().getPreference(
							"context_shared_preference_agree_lottery",
							null));
			if(agree.equals("")){
				agree = handler.activity.getMyApplication().getCurrentPtid();
			}else{
				agree += "$" + handler.activity.getMyApplication().getCurrentPtid();
			}
			// The list is saved before the token is read, so a reply with no resultObject.token
			// still records the agreement.
			handler.activity.getMyApplication().saveString("context_shared_preference_agree_lottery", PasswordCodec.encrypt(agree));
			final String token = json.getJSONObject("resultObject").getString(
					"token");
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setFlags(0x40000000);
			intent.setClass(handler.activity,
					DownloadAndOpenBukeControl.class);
			intent.putExtra("zaltedex.token", token);
			
			
			handler.activity.startActivity(intent);
			// finish removes this screen once the next one has been started.
			handler.activity.finish();
		} catch (Exception e) {
			Log.e("PrepareTokenAsyncTask", "prepare token failure");
			Log.e("PrepareTokenAsyncTask", e.getMessage());
			handler.activity.showAlertDialog("实名认证调用失败");
		}
	}
}
