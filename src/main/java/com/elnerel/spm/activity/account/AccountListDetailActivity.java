/*
 * Loads one account transaction named by the trade_id intent extra. onCreate binds the views,
 * shows a cancelable progress bar and posts transdetailid to the account detail path. updateUi
 * reads the result object and shows the time, signed amount, transaction number, memo, business
 * code and remaining balance. A missing extra is sent as a null id, and any parse failure shows
 * the generic error dialog.
 */
package com.elnerel.spm.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.Logger;
import com.quararex.pay.R;

import org.json.JSONObject;

public class AccountListDetailActivity extends BaseSpmActivity {

	/*
	 * 账户交易详情ID
	 */
	String tradeId;

	/*
	 * 交易时间
	 */
	TextView tradeTimeView;

	/*
	 * 金额
	 */
	TextView amountView;

	/*
	 * 交易号
	 */
	TextView tradeNoView;

	/*
	 * 交易名称
	 */
	TextView tradeNameView;

	/*
	 * 交易类型
	 */
	TextView tradeTypeView;

	/*
	 * 账户余额
	 */
	TextView leftAmountView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sdm_account_list_detail);
		setActivityTitle(getString(R.string.account_listDetailTitle));

		// 交易记录ID
		tradeId = getIntent().getStringExtra("trade_id");

		// 交易时间
		tradeTimeView = (TextView) findViewById(R.id.tradeTime);

		// 交易金额
		amountView = (TextView) findViewById(R.id.amount);

		// 交易号
		tradeNoView = (TextView) findViewById(R.id.tradeNo);

		// 交易名称
		tradeNameView = (TextView) findViewById(R.id.tradeName);

		// 交易类型
		tradeTypeView = (TextView) findViewById(R.id.tradeType);

		// 账户余额
		leftAmountView = (TextView) findViewById(R.id.leftAmount);

		// The progress bar is hidden at the top of updateUi, before any parsing, so failures do
		// not leave it showing.
		showProgressBar(R.string.loading_get, TYPE_PROGRESS_STYLE_CANCELABLE);

		// 请求
		HandlerRequest handlerRequest = new HandlerRequest();

		// 参数
		Bundle bundle = getParamsBundle();

		// 交易记录ID
		bundle.putString("transdetailid", tradeId);

		// 请求地址
		String requestUrl = host + ApiPaths.accountDetailInfo;

		// handler
		Handler handler = getDefaultHandler();

		Logger.debug("AccountListDetailActivity", "requestPostMessage");

		// The request carries the base parameters plus transdetailid and the shared header.
		handlerRequest.execute(requestUrl, 0, bundle, getHeader(), handler);
	}

	@Override
	protected void updateUi(String response) {
		Logger.debug("AccountListDetailActivity", "updateUi");
		hideProgressBar();

		try {
			// Every later field comes from this nested result object; a missing key throws and
			// leaves earlier views filled.
			JSONObject jsonObject = new JSONObject(response).getJSONObject(
					"result");

			// 交易时间
			tradeTimeView.setText(jsonObject.getString("accounttime"));

			// 交易金额

			String amount = jsonObject.getJSONObject("amount").getString(
					"amount");

			// Direction 2 prefixes a minus sign and every other value, unknown ones included, a
			// plus. Example: amount "12.50" with direction 2 becomes "-12.50" before
			// getMoneyDisplayWithSign formats it.
			int direction = jsonObject.getInt("amountdirection");
			if (direction == 2) {
				amount = "-" + amount;
			} else {
				amount = "+" + amount;
			}
			amountView.setText(this.getMoneyDisplayWithSign(amount));

			// 交易号
			tradeNoView.setText(jsonObject.getString("transdetailid"));

			tradeNameView.setText(jsonObject.getString("memo"));

			// bizcode is trimmed, matching how the list screen stores it.
			tradeTypeView.setText(jsonObject.getString("bizcode").trim());

			// 账户余额
			leftAmountView.setText(this.getMoneyDisplay(jsonObject.getJSONObject("balance").getString("amount")));

		} catch (Exception ex) {
			// Covers both a non-JSON response and any missing key.
			Logger.error("AccountListDetailActivity", ex.getMessage());
			this.showAlertDialog(R.string.error_title, R.string.error_get_content);
		}
	}

}
