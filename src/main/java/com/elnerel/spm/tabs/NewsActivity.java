/*
 * Shows the system news list for the current ptid. onResume sends the query when the user is
 * logged in and online, and updateUi parses the response and passes it to renderNews. renderNews
 * fills the list and toggles the empty title. Row data goes to NewsListAdapter as maps, and the
 * ids go to the static lstNewIds in the same order, so a row's position indexes its id.
 */
package com.elnerel.spm.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.adapter.NewsListAdapter;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.NetworkUtils;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends BaseTabActivity {
	private ListView listView;
	/**
	 * Shared static list of news ids, cleared and refilled on every render. Index i belongs to row
	 * i of the list.
	 */
	public static List<String> lstNewIds = new ArrayList<String>();

	/**
	 * Each row maps subject to title and effectiveDate to time, and copies ptid and readDate. A
	 * missing result key throws JSONException. A missing field in any item ends the loop early,
	 * which leaves lstNewIds partly filled and the old adapter still in place.
	 */
	private void renderNews(JSONObject json) throws JSONException {
		JSONArray array = json.getJSONArray("result");
		int len = 0;
		if (array != null) {
			len = array.length();
		}
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		lstNewIds.clear();
		for (int i = 0; i < len; i++) {
			JSONObject ii = array.getJSONObject(i);
			Map<String, String> item = new HashMap<String, String>();
			item.put("title", ii.getString("subject"));
			item.put("time", ii.getString("effectiveDate"));
			item.put("ptid", ii.getString("ptid"));
			item.put("readDate", ii.getString("readDate"));
			items.add(item);
			lstNewIds.add(ii.getString("id"));
		}

		NewsListAdapter adapter = new NewsListAdapter(this, items);
		listView.setAdapter(adapter);
		// The empty title is shown only when no news id was read.
		boolean emptyResult = lstNewIds.size() == 0;
		TextView tvEmptyTitle = (TextView) findViewById(R.id.tvEmptyTitle);
		if (emptyResult) {
			tvEmptyTitle.setVisibility(View.VISIBLE);
		} else {
			tvEmptyTitle.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_sys_news);
		listView = (ListView) findViewById(R.id.lvMsg);
		listView.setOnItemClickListener(new NewsItemClickListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.info("NewsActivity", "onNewIntent");
	}

	@Override
	protected void onResume() {
		Logger.info("NewsActivity", "onResume");
		super.onResume();
		if (isLogin(false) && NetworkUtils.isNetworkAvailable(this)) {
			// The progress bar can be cancelled; updateUi hides it whatever the response is.
			showProgressBar(R.string.loading_get, TYPE_PROGRESS_STYLE_CANCELABLE);
			HandlerRequest request = new HandlerRequest();
			Bundle bundle = getParamsBundle();
			bundle.putString("AuthenticID", getTokenId());
			bundle.putString("ptid", getMyApplication().getCurrentPtid());
			String url = host + ApiPaths.sysNewsQuery;
			Handler handler = this.getDefaultHandler();
			Logger.info("NewsActivity", "requestPostMessage");
			request.execute(url, 0, bundle, getHeader(), handler);
		}
	}

	@Override
	protected void updateUi(String j) {
		Logger.info("NewsActivity", "updateUi");
		hideProgressBar();
		// Any failure, whether bad JSON or missing fields, ends in an error dialog, and the list
		// keeps its previous adapter.
		try {
			JSONObject json = new JSONObject(j);
			renderNews(json);
		} catch (Exception e) {
			Logger.error("NewsActivity", e.getMessage());
			showAlertDialog(R.string.error_title, R.string.error_get_content);
		}
	}
}
