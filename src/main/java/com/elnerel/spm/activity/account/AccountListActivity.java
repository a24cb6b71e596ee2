/*
 * Lists account transactions one page at a time. requestTradeList sends the current dateRange and
 * startIndexNo cursor. updateUi hands the parsed response to fillItems, which stores the next
 * cursor, appends the rows to the shared items list and decides from the page size whether to show
 * the load-more footer. Nothing in this class clears items, so every page received is added to the
 * rows already shown. onCreate sends no request itself; the first load has to come from one of the
 * attached listeners.
 */
package com.elnerel.spm.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.adapter.AmountAdapter;
import com.elnerel.spm.adapter.TradeListAdapter;
import com.elnerel.spm.model.RecordItem;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.PeriodOptions;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountListActivity extends BaseSpmActivity {

	/*
	 * 交易记录ListView
	 */
	ListView listView;

	/*
	 * 加载更多按钮
	 */
	View footerView;

	/*
	 * 加载更多 是否显示
	 */
	boolean footerShown = false;

	/*
	 * 时间区间字符串
	 */
	String dateRange;

	/*
	 * 交易记录项列表
	 */
	List items = new ArrayList();

	/*
	 * 交易记录适配器
	 */
	TradeListAdapter adapter;

	/*
	 * 是否还有更多数据
	 */
	boolean hasMore = false;

	/**
	 * Paging cursor sent with each request; it starts null and is replaced only when a response
	 * contains startIndexNo, otherwise the previous value is kept.
	 */
	String startIndexNo = null;

	/**
	 * Static period options shared by all instances; the spinner preselects index 3 of this list.
	 */
	static List unitList = PeriodOptions.getPeriodOptions();

	/**
	 * 请求交易记录列表
	 */
	static void requestTradeList(AccountListActivity activity) {
		// Static and takes the activity, so listeners can trigger a load with the activity's
		// current paging state.
		activity.showProgressBar(R.string.loading_get, TYPE_PROGRESS_STYLE_CANCELABLE);

		// 请求
		HandlerRequest handlerRequest = new HandlerRequest();

		// 参数
		Bundle bundle = activity.getParamsBundle();
		// Neither dateRange nor startIndexNo is assigned in this class before a first request, so
		// either may be sent as null.
		bundle.putString("dateRange", activity.dateRange);
		bundle.putString("startIndexNo", activity.startIndexNo);

		// 请求地址
		String requestUrl = activity.host + ApiPaths.accountList;

		// handler
		Handler handler = activity.getDefaultHandler();

		Logger.debug("AccountListActivity", "requestPostMessage");

		handlerRequest.execute(requestUrl, 0, bundle, activity.getHeader(), handler);
	}

	/**
	 * 填充列表中的项
	 * 
	 * @param jsonObject
	 * @throws JSONException
	 */
	private void fillItems(JSONObject jsonObject) throws JSONException {

		Logger.debug("AccountListActivity", "fillItems");

		if (jsonObject.has("startIndexNo")) {
			startIndexNo = jsonObject.getString("startIndexNo");
		}

		JSONArray resultArray = jsonObject.getJSONArray("result");

		int size = 0;
		if (resultArray != null) {
			size = resultArray.length();
		}

		// Fewer than 6 rows is treated as the last page. Example: 5 rows sets hasMore false and 6
		// or more sets it true, so a final page of exactly 6 rows still shows the load-more footer
		// once more.
		if (size < 6) {
			hasMore = false;
		} else {
			hasMore = true;
		}

		for (int i = 0; i < size; i++) {
			JSONObject item = resultArray.getJSONObject(i);
			RecordItem recordItem = new RecordItem();
			// The amount is a nested object whose amount string is formatted with a sign before
			// storing.
			String str = item.getJSONObject("amount").getString("amount");
			recordItem.setAmount(AmountFormatter.formatSignedAmount(str));
			recordItem.setTradeId(item.getString("transdetailid"));
			recordItem.setAccountTime(item.getString("accounttime"));
			// bizcode is trimmed, as it is on the detail screen.
			recordItem.setBizCode(item.getString("bizcode").trim());
			items.add(recordItem);
		}

		// The first page that has more data adds the footer and then sets the adapter again; this
		// branch leaves the empty-state labels untouched, which is fine because it needs at least
		// 6 items.
		if (hasMore && !footerShown) {
			listView.addFooterView(footerView);
			adapter.setItems(items);
			listView.setAdapter(adapter);
			footerShown = true;
		} else {
			if (!hasMore && footerShown) { // 如果没有更多数据却显示加载更多按钮，则删除footerView
				listView.removeFooterView(footerView);
				footerShown = false;
			}
			// Every other case refreshes the adapter in place.
			adapter.setItems(items);
			adapter.notifyDataSetChanged();

			// hideNonOption is true when no items have accumulated, and that shows the empty-state
			// title and content.
			boolean hideNonOption = items.size() == 0;
			TextView warningTitle = (TextView) findViewById(R.id.tvEmptyTitle);
			TextView warningContent = (TextView) findViewById(R.id.tvEmptyContent);
			if (hideNonOption) {
				warningTitle.setVisibility(View.VISIBLE);
				warningContent.setVisibility(View.VISIBLE);
			} else {
				warningTitle.setVisibility(View.GONE);
				warningContent.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sdm_account_list);
		setActivityTitle(getString(R.string.account_accountDetail));

		// 列表ID
		this.listView = ((ListView) findViewById(R.id.lvTradeList));

		// 下拉框
		Spinner unitSelect = (Spinner) findViewById(R.id.slcUnit);
		// Inflated without a parent and attached to the list only once a page reports more data.
		footerView = LayoutInflater.from(this).inflate(
				R.layout.lv_trade_list_btnmore, null);

		// The adapter gets the same items list that fillItems appends to and later passes back
		// through setItems.
		adapter = new TradeListAdapter(this, items, false);
		listView.setAdapter(adapter);
		AmountAdapter spinnerAdapter = new AmountAdapter(this, unitList,
				getString(R.string.account_accountDetail) + "({0})");
		unitSelect.setAdapter(spinnerAdapter);
		// setSelection happens before the listener is attached.
		unitSelect.setSelection(3);
		unitSelect.setOnItemSelectedListener(new AccountFilterListener(this));

		this.listView.setOnItemClickListener(new AccountItemClickListener(this));

		((Button) this.footerView.findViewById(R.id.btnListMore))
				.setOnClickListener(new AccountRefreshClickListener(this));
	}

	@Override
	protected void updateUi(String response) {
		Logger.debug("AccountListActivity", "updateUi");
		hideProgressBar();
		try {
			// Any JSON or key error inside fillItems reaches the catch below after the progress
			// bar is already hidden.
			fillItems(new JSONObject(response));
		} catch (Exception ex) {
			// Rows appended before the failure stay in items, and startIndexNo may already be
			// updated.
			Logger.error("AccountListActivity", ex.getMessage());
			this.showAlertDialog(R.string.error_title,
					R.string.error_get_content);
		}
	}

}
