/*
 * Web client for the coupon screen that cancels every load hitting an SSL error and takes over all
 * link handling.
 */
package com.elnerel.spm.activity.coupon;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class CouponWebViewClient extends WebViewClient {

	final CouponActivity activity;

	CouponWebViewClient(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("sms:")) {
			CouponActivity.handleSmsUrl(activity, url);
		} else {
			WebViewService.openLink(activity, view, url);
		}
		// Returning true stops the WebView from loading the URL itself, so same-host pages load
		// only through openLink's loadUrl.
		return true;
	}
}
