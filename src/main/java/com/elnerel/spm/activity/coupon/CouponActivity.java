/*
 * Shows the coupon deposit page in a WebView. The query is built from the session token, device
 * identity, channel, phone number, login id and an optional amount taken from the coupon extra. A
 * back key press asks for confirmation before returning to the main screen. handleSmsUrl turns
 * sms: links into an SMS compose intent, and page scripts can call WebViewService through a
 * JavaScript bridge.
 */
package com.elnerel.spm.activity.coupon;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.login.support.LoginHistoryStore;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.NetworkUtils;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

public class CouponActivity extends BaseSpmActivity {
	/**
	 * Set from the coupon extra divided by 100, and stays 0 when the extra is absent, so no amount
	 * parameter is sent.
	 */
	private int amount;

	// 处理 "sms:号码?body=内容" 形式的链接，打开短信编辑界面
	static void handleSmsUrl(CouponActivity activity, String url) {
		// Traced: "sms:123?body=hi" gives number 123 and body hi, "sms:123" gives number 123 and
		// no body, and "sms:123?" also gives no body. The body is everything after the first
		// equals sign, so "sms:1?body=a=b" yields a=b.
		String body = null;
		boolean isSms = false;
		String number;
		if (StringUtils.isNotEmpty(url)) {
			String trimmed = url.trim();
			if (trimmed.startsWith("sms:")) {
				isSms = true;
				if (trimmed.indexOf("?") != -1) {
					number = trimmed.substring(4, trimmed.indexOf("?"));
					if (!trimmed.endsWith("?") && trimmed.indexOf("=") != -1) {
						body = trimmed.substring(trimmed.indexOf("=") + 1);
					}
				} else {
					number = trimmed.substring(4);
				}
			} else {
				number = null;
			}
		} else {
			number = null;
		}
		// Empty urls and urls without the sms: prefix leave isSms false, and nothing is started.
		if (isSms) {
			Uri uri = Uri.parse("smsto:" + number);
			Intent intent = new Intent("android.intent.action.SENDTO", uri);
			if (StringUtils.isNotEmpty(body)) {
				intent.putExtra("sms_body", body);
			}
			activity.startActivity(intent);
		}
	}

	public void confirmOK(View view) {
		gotoMain();
		finish();
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		if ((event.getAction() == 0)
				&& (event.getKeyCode() == 4)) {
			new AlertDialog.Builder(this)
					.setIcon(17301543)
					.setTitle("确认")
					.setMessage(R.string.coupon_deposit_quit_confirm)
					.setPositiveButton("确认", new GotoMainDialogListener(this))
					.setNegativeButton("取消", new DismissDialogListener(this)).show();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	public void onCreate(Bundle savedInstanceState) {
		Logger.info("PrivacyActivity", "onCreate.........................");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_coupon_gateway);
		setActivityTitle(R.string.txt_menu_03);
		getMyApplication().putObject("showPrivacy", Boolean.valueOf(false));
		String str = getIntent().getStringExtra("coupon");
		if (StringUtils.isNotEmpty(str))
			this.amount = (Integer.parseInt(str) / 100);
		showProgressBar();
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(2);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath(
				"/data/data/" + getClass().getPackage().getName()
						+ "/app_database/");
		try {
			webView.setWebViewClient(new CouponWebViewClient(
					this));
		} catch (Exception e) {
		}
		webView.setWebChromeClient(new CouponWebChromeClient(this));
		webView.setScrollBarStyle(0);
		// Exposes WebViewService to page scripts under the name SFTAndroidInterface.
		webView.addJavascriptInterface(new WebViewService(this),
				"SFTAndroidInterface");
		String url = host + "/nlauth/coupon/depositCoupon.htm";
		StringBuffer params = new StringBuffer();
		params.append("?appId=261");
		params.append("&AuthenticID=" + getTokenId());
		new LoginHistoryStore(this);
		String id = LoginHistoryStore.getDeviceIdentity(this);
		params.append("&currentVersion=" + id);
		String channel = getChannel();
		params.append("&channel=" + channel);
		String number = getMyApplication().getPreference(
				"current_phone_number", null);
		params.append("&PHONE=" + number);
		String loginid = getMyApplication().getCurrentAccount();
		// loginId is sent only when its byte count in the default charset equals its character
		// count: "abc" passes, while a name with multi-byte characters is left out.
		if (StringUtils.isNotEmpty(loginid))
			if (loginid.getBytes().length == loginid.length())
				params.append("&loginId=" + getMyApplication().getCurrentAccount());
		if (this.amount > 0)
			params.append("&amount=" + this.amount);
		// Without a network the page is never loaded; the progress bar is hidden and a network
		// dialog is shown instead.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			hideProgressBar();
			NetworkUtils.showNetworkDialog(this);
		} else {
			Logger.info("PrivacyActivity", url);
			// The map from HandlerRequest.getCommonParams is sent as extra HTTP headers on this
			// load.
			webView.loadUrl(url + params.toString(),
					HandlerRequest.getCommonParams());
		}
	}
}
