/*
 * Watches the load progress of the purchase WebView and hides the activity's progress bar once
 * loading is nearly done.
 */
package com.elnerel.spm.activity.minipos;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressWebChromeClient extends WebChromeClient {

    final PurchaseMiniPosActivity activity;

    ProgressWebChromeClient(PurchaseMiniPosActivity purchaseminiposactivity) {
        activity = purchaseminiposactivity;
    }

    public final void onProgressChanged(WebView webview, int progress) {
        // Progress runs from 0 to 100, so only 99 and 100 pass and the bar stays up until the page
        // has all but finished.
        if (progress > 98) {
            activity.hideProgressBar();
        }
    }
}
