/*
 * Fetches a user's stored real-name information with a GET on a background thread and returns the
 * JSON reply as the task result.
 */
package com.elnerel.spm.activity.lottery;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import com.elnerel.spm.network.HttpClient2;
import com.elnerel.spm.util.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryRealNameInfoTask extends AsyncTask<Object, Object, Object> {
	private String url;
	private Activity activity;

	public QueryRealNameInfoTask(String url, Activity activity) {
		this.url = url;
		this.activity = activity;
	}

	/**
	 * Takes exactly two strings, the authentic ID and then ptId; any other count returns null.
	 */
	private JSONObject query(String... params) {
		if (params.length != 2) {
			return null;
		}
		HttpClient2 client = HttpClient2.getInstance();
		String authenticId = params[0];
		String ptId = params[1];
		JSONObject object = null;
		try {
			final Bundle bundle = new Bundle();
			bundle.putString("AuthenticID", authenticId);
			bundle.putString("page", "mobile");
			bundle.putString("ptId", ptId);
			object = (JSONObject) client.get(this.url, bundle,
					RequestParams.buildRequestParams(activity));
		} catch (Exception e) {
			try {
				object = new JSONObject();
				final JSONObject result = new JSONObject();
				final JSONObject status = new JSONObject();
				result.put("resultCode", "-1");
				result.put("resultMessage", "长时间未操作,请重新登陆");
				result.put("success", false);
				status.put("status", "ERROR");
				object.put("result", result);
				object.put("status", status);
			} catch (JSONException e1) {
				// The task returns null only if building that JSON fails.
				object = null;
			}
		}
		return object;
	}

	@Override
	protected Object doInBackground(Object... ps) {
		return query((String[]) ps);
	}
}
