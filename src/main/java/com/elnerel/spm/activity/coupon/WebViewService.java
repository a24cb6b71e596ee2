/*
 * Acts as a bridge through which a web page drives the host activity: it can return to the main
 * screen, open order screens for a coupon deposit or a device purchase, or rebuild a page-supplied
 * order as a B2C payment request and send it. Every bridge method works on the single activity
 * given to the constructor. The static openLink keeps navigation inside the current page's host
 * and hands any other URL to an outside app.
 */
package com.elnerel.spm.activity.coupon;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.smk.MasOrderHelper;
import com.elnerel.spm.enums.BusinessType;
import com.elnerel.spm.pay.secure.B2CRequestSender;
import com.elnerel.spm.util.Logger;
import com.zaltedex.smk.PluginInstaller;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewService {

	/**
	 * Name under which the page reaches this object's JavaScript-callable methods.
	 */
	public static final String JS_OBJ_NAME = "SFTAndroidInterface";

	BaseSpmActivity activity;

	public WebViewService(BaseSpmActivity activity) {
		this.activity = activity;
	}

	/** 带本接口的网页只在同一主机内跳转，其他网址交给外部应用打开 */
	public static void openLink(Activity activity, WebView view, String url) {
		// getUrl is null before any page has loaded, so the first link always goes to an outside
		// app.
		String current = view.getUrl();
		String host = Uri.parse(url).getHost();
		// Host is compared ignoring case; a URL without a host, such as "mailto:x", has a null
		// host and is handed to an outside app.
		if (current != null && host != null && host.equalsIgnoreCase(Uri.parse(current).getHost())) {
			view.loadUrl(url);
		} else {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				// no app can open this link
			}
		}
	}

	/**
	 * Only methods carrying this annotation can be called from page script.
	 */
	@JavascriptInterface
	public void couponPurchaseFinish() {
		activity.gotoMain();
	}

	@JavascriptInterface
	public void pos(String masOrderId) {
		Logger.debug("WebViewService", "Mas订单ID:" + masOrderId);
		MasOrderHelper.launchMasOrderActivity(activity,
				BusinessType.DEPOSIT_COUPON, masOrderId, "1", true);
	}
	
	@JavascriptInterface
	public void posMinishua(String masOrderId, String isSubscribed,
			String deviceModel) {
		Logger.debug("WebViewService", "Mas订单ID:" + masOrderId);
		MasOrderHelper.launchMasOrderActivity(activity,
				BusinessType.PURCHASE_MINISHUA, masOrderId, "1", false);
	}

	@JavascriptInterface
	public void purchaseMini(String orderJson) {
		Logger.debug("WebViewService", "Mas订单ID:" + orderJson);
		// Returns with no feedback to the page when the plugin is not installed.
		if (!PluginInstaller.getInstance(activity).isPluginInstalled()) {
			return;
		}
		JSONObject json;
		try {
			// The result handler is bound to this service before any parsing happens.
			WebPayResultHandler resultHandler = new WebPayResultHandler(this);
			json = new JSONObject(orderJson);
			// Expects {"success":true,"result":{"params":{...}}}. When success is false nothing
			// happens, and any missing key throws JSONException, which ends the call silently.
			if (json.getBoolean("success")) {
				JSONObject orderObj = new JSONObject();
				JSONObject result = json.getJSONObject("result");
				JSONObject params = result.getJSONObject("params");
				// traceNo is reused as both the header trace number and orderNo, and sendTime as
				// both the header send time and orderTime.
				String traceNo = params.getString("traceNo");
				String sendTime = params.getString("sendTime");
				JSONObject header = new JSONObject();
				JSONObject service = new JSONObject();
				service.put("serviceCode", "B2CPayment");
				service.put("version", "V4.1.1.1.1");
				header.put("service", service);
				header.put("charset", "UTF-8");
				JSONObject sender = new JSONObject();
				sender.put("senderId", params.getString("senderId"));
				header.put("sender", sender);
				header.put("traceNo", params.getString("traceNo"));
				header.put("sendTime", sendTime);
				orderObj.put("header", header);
				orderObj.put("orderNo", traceNo);
				orderObj.put("orderAmount", params.getString("orderAmount"));
				orderObj.put("orderTime", sendTime);
				orderObj.put("pageUrl", params.getString("pageUrl"));
				orderObj.put("notifyUrl", params.getString("notifyUrl"));
				orderObj.put("productId", "miracle");
				String productName = params.getString("productName");
				orderObj.put("productName", productName);
				orderObj.put("productDesc", productName);
				orderObj.put("buyerIp", params.getString("buyerIp"));
				JSONObject extension = new JSONObject();
				extension.put("ext1", "value1");
				extension.put("ext2", "value2");
				orderObj.put("extension", extension);
				JSONObject signature = new JSONObject();
				signature.put("signType", params.getString("signType"));
				signature.put("signMsg", params.getString("signMsg"));
				orderObj.put("signature", signature);
				JSONObject payJson = new JSONObject();
				payJson.put("receB2COrderRequest", orderObj);
				String body = payJson.toString();
				B2CRequestSender requestSender = new B2CRequestSender();
				// The progress bar is hidden only when pay returns true.
				if(requestSender.pay(body, resultHandler, activity)) {
					activity.hideProgressBar();
				}
			}
		} catch (JSONException e) {
		}
	}

	@JavascriptInterface
	public void isSPM() {

	}

}
