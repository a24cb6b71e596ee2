package com.elnerel.spm.tabs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.adapter.TradeListAdapter;
import com.elnerel.spm.model.RecordItem;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.NetworkUtils;
import com.elnerel.spm.util.PeriodOptions;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsumerRecordActivity extends BaseTabActivity {
	ListView listView;
	Context context;

	TradeListAdapter adapter;
	private View footerView;
	private RadioButton tradeListButton;
	private RadioButton accountListButton;
	private RadioButton ctcListButton;
	private Button moreButton;

	int queryType = 1;
	String dateRange = "month";
	String startIndexNo = null;
	List<RecordItem> items = new ArrayList<RecordItem>();
	/**
	 * Kept static, so it is built once and shared by all instances.
	 */
	static List records = PeriodOptions.getPeriodOptions();
	boolean hasMore = false;
	boolean footerAdded = false;
	boolean skipResumeLoad = false;
	/**
	 * A page with fewer rows than this is taken as the last one. A final page of exactly 6 still
	 * shows the "more" button, and the next request returns nothing.
	 */
	final int pageSize = 6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_consumer_record);
		context = this;
		tradeListButton = (RadioButton) findViewById(R.id.rbTradeList);
		accountListButton = (RadioButton) findViewById(R.id.rbAccountList);
		ctcListButton = (RadioButton) findViewById(R.id.rbCtcList);
		listView = (ListView) findViewById(R.id.lvTradeList);
		LayoutInflater inflater = LayoutInflater.from(this);
		footerView = inflater.inflate(R.layout.lv_trade_list_btnmore, null);
		adapter = new TradeListAdapter(context, items, true);
		listView.setAdapter(adapter);

		moreButton = (Button) footerView.findViewById(R.id.btnListMore);
		listView.setOnItemClickListener(new ConsumerItemClickListener(this));
		tradeListButton
				.setOnClickListener(new ConsumerTypeOneClickListener(this));
		accountListButton
				.setOnClickListener(new ConsumerTypeTwoClickListener(this));
		ctcListButton
				.setOnClickListener(new ConsumerTypeThreeClickListener(this));
		moreButton.setOnClickListener(new ConsumerRefreshClickListener(this));

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.info("TradeListActivity", "onNewIntent");
		// This does a fresh load from the first page. skipResumeLoad stops the onResume that
		// follows from loading the same data a second time.
		items.clear();
		startIndexNo = "";
		loadRecords();
		skipResumeLoad = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.info("TradeListActivity", "onResume");
		if (skipResumeLoad) {
			skipResumeLoad = false;
		} else if (isLogin(false) && NetworkUtils.isNetworkAvailable(context)) {
			items.clear();
			startIndexNo = "";
			loadRecords();
		}
	}

	/**
	 * startIndexNo is the server's paging cursor; an empty value asks for the first page. With a
	 * queryType other than 1 to 3 the URL stays empty.
	 */
	final void loadRecords() {
		showProgressBar(R.string.loading_get, TYPE_PROGRESS_STYLE_CANCELABLE);
		HandlerRequest request = new HandlerRequest();
		Bundle bundle = getParamsBundle();
		bundle.putString("dateRange", dateRange);
		bundle.putString("startIndexNo", startIndexNo);
		bundle.putString("AuthenticID", getTokenId());
		String url = "";
		if (queryType == 1) {
			url = host + ApiPaths.accountTransList + "?pt="
					+ getMyApplication().getCurrentPtid();
		} else if (queryType == 2) {
			url = host + ApiPaths.accountDetailList + "?pt="
					+ getMyApplication().getCurrentPtid();
		} else if (queryType == 3) {
			url = host + "/json/ctc/queryRecords.htm?pt="
					+ getMyApplication().getCurrentPtid();
		}
		Handler handler = this.getDefaultHandler();
		Logger.info("TradeListActivity", "requestPostMessage");
		request.execute(url, 0, bundle, getHeader(), handler);
	}

	@Override
	protected void updateUi(String j) {
		Logger.info("TradeListActivity", "updateUi");
		hideProgressBar();
		try {
			JSONObject json = new JSONObject(j);
			handleResult(json);
		} catch (Exception e) {
			Logger.error("TradeListActivity", e.getMessage());
			showAlertDialog(R.string.error_title, R.string.error_get_content);
		}
	}

	private void handleResult(JSONObject json) throws JSONException {
		// Keeps the cursor from the last reply. If a reply has none, the next "more" request
		// repeats the old cursor.
		if (json.has("startIndexNo")) {
			startIndexNo = json.getString("startIndexNo");
		}
		JSONArray array = json.getJSONArray("result");
		int len = 0;
		if (array != null) {
			len = array.length();
		}
		// Must be decided before parsing, because the footer logic below depends on it.
		hasMore = len < pageSize ? false : true;
		RecordItem o = null;
		for (int i = 0; i < len; i++) {
			JSONObject jsonObject = array.getJSONObject(i);
			if (queryType == 1) {
				o = new RecordItem();
				// 区分是支出与收入
				String fromtptid = jsonObject.getString("toptid");
				String coefficient = "-";
				// A record whose toptid is the current ptid is income ("+"); anything else,
				// including a blank toptid, is shown as an expense ("-").
				if (StringUtils.isNotBlank(fromtptid)
						&& fromtptid.equalsIgnoreCase(getMyApplication()
								.getCurrentPtid())) {
					coefficient = "+";
				}

				JSONObject jsonObject1 = jsonObject.getJSONObject("amount");
				String amount = jsonObject1.getString("amount");
				amount = AmountFormatter.formatAmountOrZero(amount);
				o.setAmount(coefficient + amount);

				String number = jsonObject.getString("billno");
				o.setNumber(number);
				String time = jsonObject.getString("inserttime");
				o.setTime(time);
				String desc = jsonObject.getString("productdesc");
				if (StringUtils.isBlank(desc)) {
					o.setDescription("在线支付");
				} else {
					o.setDescription(desc);
				}
				int paystatus = jsonObject.getInt("paystatus");
				String paymentstatus = "未支付";
				// Codes outside 0 to 8 keep the default "未支付" text.
				switch (paystatus) {
				case 0:
					paymentstatus = "未支付";
					break;
				case 1:
					paymentstatus = "已提交";
					break;
				case 2:
					paymentstatus = "已提交（余额）";
					break;
				case 3:
					paymentstatus = "已支付";
					break;
				case 4:
					paymentstatus = "异常";
					break;
				case 5:
					paymentstatus = "失败";
					break;
				case 6:
					paymentstatus = "退款中";
					break;
				case 7:
					paymentstatus = "部分退款成功";
					break;
				case 8:
					paymentstatus = "全额退款成功";
					break;
				}
				o.setStatus(paymentstatus);
				String cardNo = jsonObject.getString("exinfo");
				// A usable exinfo value replaces the payment status text shown for the record.
				if (!StringUtils.isBlank(cardNo) && !(cardNo.equals("undefined"))) {
					o.setStatus(cardNo);
				}

			} else if (queryType == 2) {
				o = new RecordItem();

				JSONObject amountJson = jsonObject.getJSONObject("amount");
				String amount = amountJson.getString("amount");
				amount = AmountFormatter.formatSignedAmount(amount);
				o.setAmount(amount);

				String number = jsonObject.getString("transdetailid");
				o.setNumber(number);

				String time = jsonObject.getString("accounttime");
				o.setTime(time);

				String pay = jsonObject.getString("bizcode").trim();
				o.setDescription(pay);

			} else if (queryType == 3) {
				o = new RecordItem();

				JSONObject amountJson = jsonObject.getJSONObject("amount");
				String amount = amountJson.getString("amount");
				amount = AmountFormatter.formatAmountOrZero(amount);
				o.setAmount(amount);

				String number = jsonObject.getString("orderNo");
				o.setNumber("" + number);

				String time = jsonObject.getString("insertTime");
				o.setTime(time);

				String pay = jsonObject.getString("fromCardNo");
				// Keeps the last four characters, e.g. "6222020212345678" becomes "***5678". A
				// card number shorter than four characters throws, and updateUi then shows the
				// error dialog.
				String sdpText = pay.substring(pay.length() - 4);
				String fromInstName = jsonObject.getString("fromInstName");
				String toAccountName = jsonObject.getString("toAccountName");
				StringBuilder payNumber = new StringBuilder();
				payNumber.append(fromInstName).append("(***").append(sdpText)
						.append(")").append("转给").append(toAccountName);
				o.setDescription(payNumber.toString());
				int status = jsonObject.getInt("status");
				o.setStatus(status == 1 ? "转账成功" : "转账失败");

			}

			// Rows accumulate across pages. items is cleared only when a fresh load starts.
			items.add(o);
		}

		if (hasMore && !footerAdded) {
			// Older ListView versions only show footers added before setAdapter, so the adapter is
			// set again right after adding one.
			listView.addFooterView(footerView);
			adapter.setItems(items);
			listView.setAdapter(adapter);
			footerAdded = true;
		} else {
			if (!hasMore && footerAdded) {
				listView.removeFooterView(footerView);
				footerAdded = false;
			}
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
		}

		boolean emptyResult = items.size() == 0;
		TextView tvEmptyTitle = (TextView) findViewById(R.id.tvEmptyTitle);
		TextView tvEmptyContent = (TextView) findViewById(R.id.tvEmptyContent);
		if (emptyResult) {
			tvEmptyTitle.setVisibility(View.VISIBLE);
			tvEmptyContent.setVisibility(View.VISIBLE);
		} else {
			tvEmptyTitle.setVisibility(View.GONE);
			tvEmptyContent.setVisibility(View.GONE);
		}
	}

}
