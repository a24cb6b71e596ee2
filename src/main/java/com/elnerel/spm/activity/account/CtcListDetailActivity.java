/*
 * Shows one bank-card transfer named by the trade_id intent extra, which is sent as orderNo to a
 * queryRecordDetail path built from the host. onCreate binds the receiving ("in") and sending
 * ("out") card views, hides the success-info block, shows the result block and posts the request
 * behind a progress bar. updateUi fills the views from the response's result object, mapping card
 * type codes to labels through CardType and showing the raw code when no mapping is found. Amounts
 * are formatted with a zero fallback, and the status text depends on one exact code.
 */
package com.elnerel.spm.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.cardpos.CardType;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.Logger;
import com.quararex.pay.R;

import org.json.JSONObject;

/**
 * 银行卡转账详情页面
 * 
 */
public class CtcListDetailActivity extends BaseSpmActivity {

	/**
	 * Read from the trade_id extra and sent as orderNo; a missing extra sends null.
	 */
	private String tradeId;
	private Button mSubmitButton = null;
	private TextView inTypeView = null;
	private TextView inBankView = null;
	private TextView inNumView = null; // ctc_pospwd_in_num
	private TextView inNameView = null; // ctc_pospwd_in_name

	private TextView outTypeView = null;
	private TextView outBankView = null;
	private TextView outNumView = null;

	private TextView amountView = null;
	private TextView feeView = null;
	private TextView resultView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_ctc_result);
		// The title is a literal string, unlike other screens that load it from resources.
		setActivityTitle("银行卡转账详情"); // 银行卡转账
		// 订单ID
		this.tradeId = getIntent().getStringExtra("trade_id");

		mSubmitButton = ((Button) findViewById(R.id.ctc_pospwd_submit));

		inTypeView = (TextView) findViewById(R.id.ctc_pospwd_in_type);
		inBankView = (TextView) findViewById(R.id.ctc_pospwd_in_bankname);
		inNumView = (TextView) findViewById(R.id.ctc_pospwd_in_num);
		inNameView = (TextView) findViewById(R.id.ctc_pospwd_in_name);

		outTypeView = (TextView) findViewById(R.id.ctc_pospwd_out_type);
		outBankView = (TextView) findViewById(R.id.ctc_pospwd_out_bankname);
		outNumView = (TextView) findViewById(R.id.ctc_pospwd_out_num);

		amountView = (TextView) findViewById(R.id.ctc_pospwd_amount);
		feeView = (TextView) findViewById(R.id.ctc_pospwd_fee);
		resultView = (TextView) findViewById(R.id.ctc_pospwd_result);

		((LinearLayout) findViewById(R.id.ctc_result_successinfo))
				.setVisibility(View.GONE);
		((LinearLayout) findViewById(R.id.ctc_pospwd_result_ll))
				.setVisibility(View.VISIBLE);

		// The submit button is given the close listener before the request is sent, so it works
		// while loading.
		mSubmitButton.setOnClickListener(new CtcDetailCloseClickListener(this));

		// 显示进度
		this.showProgressBar();

		// 请求
		HandlerRequest hrequest = new HandlerRequest();

		// 参数
		Bundle params = this.getParamsBundle();

		// 订单号
		params.putString("orderNo", this.tradeId);

		// 请求地址
		String url = this.host + "/json/ctc/queryRecordDetail.htm";

		// handler
		Handler h = this.getDefaultHandler();

		Logger.debug("CtcListDetailActivity", "requestPostMessage");

		// The response is rendered by updateUi, which hides the progress bar before parsing.
		hrequest.execute(url, 0, params, this
				.getHeader(), h);
	}

	@Override
	protected void updateUi(String response) {
		Logger.debug("CtcListDetailActivity", "updateUi");
		this.hideProgressBar();

		try {
			JSONObject ret = new JSONObject(response).getJSONObject("result");

			// A null from fromCode means the code has no CardType; the raw code string is then
			// shown as is, for example an unrecognized code appears exactly as received.
			CardType fromType = CardType.fromCode(
					ret.getString("fromCardType"));
			CardType toType = CardType.fromCode(ret.getString("toCardType"));
			String fromCardType = fromType == null ? ret
					.getString("fromCardType") : fromType.getLabel();
			String toCardType = toType == null ? ret
					.getString("toCardType") : toType.getLabel();
			// "In" views show the destination (to*) fields and "out" views show the source (from*)
			// fields.
			inTypeView.setText(toCardType);
			inBankView.setText(ret.getString("toInstName"));
			inNumView.setText(ret.getString("toCardNo"));
			inNameView.setText(ret.getString("toAccountName"));

			outTypeView.setText(fromCardType);
			outBankView.setText(ret.getString("fromInstName"));
			outNumView.setText(ret.getString("fromCardNo"));

			// Both amount and fee come from nested objects and get the yuan suffix after
			// formatting, with formatAmountOrZero providing the zero fallback.
			amountView.setText(AmountFormatter.formatAmountOrZero(ret.getJSONObject("amount")
					.getString("amount"))
					+ "元");
			feeView.setText(AmountFormatter.formatAmountOrZero(ret.getJSONObject("transFee")
					.getString("amount"))
					+ "元");

			String status = ret.getString("status");
			// Only the exact string "1" shows success; any other status, including codes this
			// screen does not know, shows failure.
			resultView.setText("1".equals(status) ? "转账成功" : "转账失败");

		} catch (Exception ex) {
			// Views filled before the failure keep their values.
			Logger.error("CtcListDetailActivity", ex.getMessage());
			this.showAlertDialog(R.string.error_title, R.string.error_get_content);
		}
	}
}
