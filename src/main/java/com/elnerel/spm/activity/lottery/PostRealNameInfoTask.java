/*
 * Posts a user's real-name details to a server URL on a background thread and returns the parsed
 * JSON reply as the task result. RealNameAuthTask extends this class with an onPostExecute that
 * acts on the reply.
 */
package com.elnerel.spm.activity.lottery;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.elnerel.spm.network.HttpClient2;
import com.elnerel.spm.util.RequestParams;

import org.json.JSONObject;

public class PostRealNameInfoTask extends AsyncTask<Object, Object, Object> {
	private static String TAG = PostRealNameInfoTask.class.getCanonicalName();
	private String url;
	private Activity activity;

	public PostRealNameInfoTask(String url, Activity activity) {
		this.url = url;
		this.activity = activity;
	}

	/**
	 * Expects exactly five strings in the order id card, mobile, real name, authentic ID, ptId.
	 * Any other count returns null, and RealNameAuthTask treats null as a failed call.
	 */
	private JSONObject postRealNameInfo(String... params) {
		JSONObject json = null;
		if (params == null || params.length != 5) {
			return null;
		}
		HttpClient2 client = HttpClient2.getInstance();

		String idcard = params[0];
		String mobile = params[1];
		String realName = params[2];
		String authenticId = params[3];
		String ptId = params[4];
		try {
			final Bundle bundle = new Bundle();
			bundle.putString("AuthenticID", authenticId);
			bundle.putString("page", "mobile");
			bundle.putString("ptId", ptId);
			bundle.putString("realName", realName);
			bundle.putString("id", idcard);
			bundle.putString("mobile", mobile);
			json = (JSONObject) client
					.post(this.url, bundle, RequestParams.buildRequestParams(activity));
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return json;
	}

	@Override
	protected Object doInBackground(Object... ps) {
		return postRealNameInfo((String[]) ps);
	}
}
