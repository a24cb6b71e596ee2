/*
 * Requests a token for the current user and ptId with a GET on a background thread and returns the
 * JSON reply. PrepareTokenTask extends this class to act on that reply on the UI thread.
 */
package com.elnerel.spm.activity.lottery;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.elnerel.spm.network.HttpClient2;
import com.elnerel.spm.util.RequestParams;

import org.json.JSONObject;

public class TokenRequestTask extends AsyncTask<Object, Object, Object> {

	private static String TAG = TokenRequestTask.class.getCanonicalName();

	private String url;
	private Activity activity;

	public TokenRequestTask(String url, Activity activity) {
		this.url = url;
		this.activity = activity;
	}

	/**
	 * Needs exactly two strings, the authentic ID and then ptId; a null or differently sized array
	 * returns null. A failed request is logged and also returns null, which PrepareTokenTask
	 * reports as a failure.
	 */
	private JSONObject requestToken(String... params) {
		JSONObject json = null;
		if (params == null || params.length != 2) {
			return null;
		}
		HttpClient2 client = HttpClient2.getInstance();
		String authenticId = params[0];
		String ptId = params[1];
		try {
			final Bundle bundle = new Bundle();
			bundle.putString("AuthenticID", authenticId);
			bundle.putString("page", "mobile");
			bundle.putString("ptId", ptId);
			json = (JSONObject) client.get(this.url, bundle,
					RequestParams.buildRequestParams(activity));
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return json;
	}

	@Override
	protected Object doInBackground(Object... ps) {
		// execute must be given a String[] for this cast to succeed.
		return requestToken((String[]) ps);
	}
}
