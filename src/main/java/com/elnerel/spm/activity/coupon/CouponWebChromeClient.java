/*
 * Hides the coupon web screen's progress bar once load progress, reported from 0 to 100, passes
 * 98, that is, at 99 or 100.
 */
package com.elnerel.spm.activity.coupon;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class CouponWebChromeClient extends WebChromeClient {

	final CouponActivity activity;

	CouponWebChromeClient(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int progress) {
		if (progress > 98)
			activity.hideProgressBar();
	}

}
