/*
 * Hides the activity's progress bar once the page reports progress above 98, which in WebView's 0
 * to 100 range means only 99 or 100.
 */
package com.elnerel.spm.activity.html5pay;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 加载进度监听，加载完成后隐藏进度条
 */
final class H5WebChromeClient extends WebChromeClient {

    final H5WebViewActivity activity;

    H5WebChromeClient(H5WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (newProgress > 98) {
            activity.hideProgressBar();
        }
    }

}
