package com.elnerel.spm.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.MyApplication;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import org.json.JSONObject;

public class TradeDetailActivity extends BaseSpmActivity {
	String tradeId;
	TextView tradeTimeView;
	TextView tradeNoView;
	TextView tradeTargetView;
	TextView tradeAmountView;
	TextView tradeStatusView;
	private TextView paychannelView;
	private TextView productDescView; 
	private TableRow paychannelRow;
	private MyApplication myApplication;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.sdm_trade_detail);
		this.setActivityTitle(getString(R.string.trade_listDetailTitle));

		Intent intent = getIntent();
		tradeId = intent.getStringExtra("trade_id");

		tradeTimeView = (TextView) findViewById(R.id.tradeTime);
		tradeNoView = (TextView) findViewById(R.id.tradeNo);
		tradeTargetView = (TextView) findViewById(R.id.tradeTarget);
		tradeAmountView = (TextView) findViewById(R.id.tradeAmount);
		tradeStatusView = (TextView) findViewById(R.id.tradeStatus);

		paychannelView = (TextView) findViewById(R.id.trans_detail_paychannel);
		productDescView = (TextView) findViewById(R.id.trans_detail_productdesc);
		paychannelRow = (TableRow) findViewById(R.id.trans_detail_tr_paychannel);

		showProgressBar(R.string.loading_get, TYPE_PROGRESS_STYLE_CANCELABLE);
		HandlerRequest requestHandler = new HandlerRequest();
		Bundle bundle = getParamsBundle();
		bundle.putString("billno", tradeId);
		String url = host + ApiPaths.accountTransInfo;
		Handler mHandler = getDefaultHandler();
		Logger.debug("TradeDetailActivity", "requestPostMessage");
		requestHandler.execute(url, 0, bundle, this.getHeader(), mHandler);

		myApplication = getMyApplication();
	}

	/**
	 * 绑定数据到当前view
	 */
	@Override
	protected void updateUi(String responseContent) {
		Logger.debug("TradeDetailActivity", "updateUi");
		this.hideProgressBar();
		try {
			JSONObject jsonObject = (new JSONObject(responseContent)).getJSONObject("result");
			String toptid = jsonObject.getString("toptid");
			String ptid = jsonObject.getString("ptid");
			tradeTimeView.setText(jsonObject.getString("inserttime"));
			tradeNoView.setText(jsonObject.getString("billno"));
			String touseralias = jsonObject.getString("touseralias");
			String ptidalias = jsonObject.getString("ptidalias");
			if("N".equals(jsonObject.getString("remark1"))){
				if(StringUtils.isNotBlank(touseralias)){
					tradeTargetView.setText(touseralias);
				}else{
					tradeTargetView.setText(AmountFormatter.maskAccount(toptid));
				}
			}else{
				if(StringUtils.isNotBlank(ptidalias)){
					tradeTargetView.setText(ptidalias);
				}else{
					tradeTargetView.setText(AmountFormatter.maskAccount(ptid));
				}
			}
			
			String sign = "";
			if(StringUtils.isNotBlank(toptid) && toptid.equalsIgnoreCase(getMyApplication().getCurrentPtid())) {
				sign = "+";
			} else {
				sign = "-";
			}
			tradeAmountView.setText(getMoneyDisplayWithColor(sign+jsonObject.getJSONObject("amount").getString("amount")));
			String status = "未知";
			switch (jsonObject.getInt("paystatus")) {
			case 0:
				status = "未支付";
				break;
			case 1:
				status = "已提交";
				break;
			case 2:
				status = "已提交（余额）";
				break;
			case 3:
				status = "成功";
				break;
			case 4:
				status = "异常";
				break;
			case 5:
				status = "失败";
				break;
			case 6:
				status = "退款中";
				break;
			case 7:
				status = "部分退款";
				break;
			case 8:
				status = "已全额退款";
				break;
			}
			tradeStatusView.setText(status);

			String exinfo = jsonObject.getString("exinfo");
			if (!StringUtils.isBlank(exinfo) && !exinfo.equals("undefined")) {
				status = exinfo;
				tradeStatusView.setText(status);
			}
			
			String paychannel = jsonObject.getString("paychannel");
			String productDesc = jsonObject.getString("productdesc");
			
			if(StringUtils.isNotBlank(paychannel) && paychannel.length() > 2){
				paychannelRow.setVisibility(View.VISIBLE);
				paychannelView.setText(paychannel);
			}
			
			productDescView.setText(productDesc);
			
		} catch (Exception e) {
			Logger.error("TradeDetailActivity", e.getMessage());
			this.showAlertDialog(R.string.error_title, R.string.error_get_content);
		}
	}
}
