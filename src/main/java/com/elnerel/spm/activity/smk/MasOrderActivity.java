/*
 * Entry step of the order payment flow: onCreate reads the order fields from the intent and at
 * once posts them to the order info endpoint. updateUi parses the reply, then forwards it to
 * MasOrderConfirmActivity when SHOW_CONFIRM was set, or goes straight to startSmkPayment.
 */
package com.elnerel.spm.activity.smk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.Logger;
import com.quararex.pay.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MasOrderActivity extends BaseMasOrderActivity {

	private static final String logTag = MasOrderActivity.class.toString();

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreate..................");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mas_submit);

		Intent intent = getIntent();
		orderNo = intent.getStringExtra("orderNo");
		orderType = intent.getStringExtra("orderType");
		orderFlag = intent.getStringExtra("orderFlag");
		// MasOrderHelper.launchMasOrderActivity sets no payType extra, so payType is null on that
		// path.
		payType = intent.getStringExtra("payType");
		// SHOW_CONFIRM defaults to false, so a caller that omits it skips the confirmation screen.
		showConfirm = intent.getBooleanExtra("SHOW_CONFIRM", false);
		submitOrderId();
	}

	/**
	 * 启动显示订单信息待确认界面.
	 *
	 * @param orderObj 订单信息
	 */
	public void showOrderInfo(JSONObject orderObj) {
		Intent intent = new Intent(this,
			MasOrderConfirmActivity.class);
		// The order travels as its JSON string because JSONObject is neither Parcelable nor
		// Serializable; finishing keeps this step off the back stack.
		intent.putExtra("MAS_ORDER_INFO_JSON", orderObj.toString());
		startActivity(intent);
		finish();
	}

	/** 提交订单ID */
	public void submitOrderId() {
		HandlerRequest handlerRequest = new HandlerRequest();
		Bundle data = getParamsBundle();
		data.putString("orderNo", orderNo);
		data.putString("sourceFlag", getAppId());
		data.putString("orderFlag", orderFlag);
		data.putString("orderType", orderType);
		data.putString("payType", payType);
		String url = host + "/nlauth/mas/orderInfo.htm";
		Handler handler = getDefaultHandler();
		handlerRequest.execute(url, 0, data, getHeader(), handler);
	}

	/** 更新界面数据 */
	@Override
	public void updateUi(String result) {
		hideProgressBar();
		try {
			JSONObject orderObj = new JSONObject(result);
			if (showConfirm) {
				showOrderInfo(orderObj);
			} else {
				startSmkPayment(orderObj);
			}
		} catch (JSONException ex) {
			showAlertDialog(getString(R.string.smk_remote_call_failed));
		}
	}
}
