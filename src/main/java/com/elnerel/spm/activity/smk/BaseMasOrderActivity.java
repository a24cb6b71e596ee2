/*
 * Shared base for the order screens, where subclasses fill the order fields. startSmkPayment first
 * checks that the result object's transStatus is "00", then passes sessionId, tokenId and
 * productName to MasOrderHelper.requestBarcodePayment. It finishes the activity afterwards when
 * the plugin package is installed. Lookup or cast failures show the remote-call-failed alert.
 */
package com.elnerel.spm.activity.smk;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.util.DeviceUtil;
import com.elnerel.spm.util.Logger;
import com.quararex.pay.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动的基类
 */
public class BaseMasOrderActivity extends BaseSpmActivity  {

	private static final String logTag = BaseMasOrderActivity.class.toString();

	protected String orderNo;
	protected String orderFlag;
	protected String orderType;
	protected String payType;
	protected boolean showConfirm;

	/**
	 * 判断交易状态是否是待支付
	 * @param orderDetailObj 订单信息
	 * @return 是否是等待支付状态
	 */
	private boolean isTransStatusSuccess(JSONObject orderDetailObj) {
		// A missing result key returns false silently; a result that is not an object also shows
		// an alert before returning false.
		if (orderDetailObj.has(ResponseKey.RESULT.getKey())) {
			try {
				JSONObject resultObj = orderDetailObj.getJSONObject(ResponseKey.RESULT.getKey());
				if (resultObj.has("transStatus") && "00".equals(resultObj
						.getString("transStatus"))) {
					return true;
				}
			} catch (JSONException ex) {
				showAlertDialog(getString(R.string.smk_remote_call_failed));
			}
		}
		return false;
	}

	/**
	 * 启动弹屏支付.
	 * @param orderDetailObj 订单信息
	 */
	protected final void startSmkPayment(JSONObject orderDetailObj)	{
		Logger.debug(logTag, "开始SMK");
		if(!isTransStatusSuccess(orderDetailObj)) {
			showAlertDialog(getString(R.string.order_not_for_paying));
			return;
		}

		try { // 给插件发送订单信息.
			JSONObject resultObj = orderDetailObj
					.getJSONObject(ResponseKey.RESULT.getKey());
			// The casts throw if a field is absent or not a string, which falls into the catch
			// below.
			String sessionId = (String) resultObj.get("sessionId");
			String tokenId = (String) resultObj.get("tokenId");
			String productName = (String) resultObj.get("productName");
			MasOrderHelper.requestBarcodePayment(this, sessionId, tokenId, productName);

			if (DeviceUtil.isPackageInstalled(this, "com.zaltedex.smk.plugin")) {
				finish();
			}
		} catch (Exception e) {
			showAlertDialog(getString(R.string.smk_remote_call_failed));
		}
	}
}
