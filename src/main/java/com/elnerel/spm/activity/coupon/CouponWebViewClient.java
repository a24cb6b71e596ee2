package com.elnerel.spm.activity.coupon;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
			String current = view.getUrl();
			String host = Uri.parse(url).getHost();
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
		return true;
	}
}
