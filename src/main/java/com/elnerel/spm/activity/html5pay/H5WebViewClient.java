package com.elnerel.spm.activity.html5pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elnerel.spm.activity.InvokeActivity;

/**
 * 自定义WebViewClient
 */
final class H5WebViewClient extends WebViewClient {

    final H5WebViewActivity activity;

    H5WebViewClient(H5WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.v("H5WebViewActivity", "onPageStarted(), url: " + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Example: for a failing "page.html#sec" the view loads "page.html", the calling thread
        // sleeps 400 ms, and then goBack is called twice.
        if (failingUrl.contains("#")) {
            webView.loadUrl(failingUrl.split("#")[0]);
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            webView.goBack();
            webView.goBack();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith("sdp://com.quararex.spm")) {
            Intent intent = new Intent(activity, InvokeActivity.class);
            activity.startActivity(intent);
        } else {
            view.loadUrl(url);
        }
        // Returning true tells the WebView this client has handled the URL and it should not load
        // the URL itself; for ordinary links the loadUrl call above does the loading.
        return true;
    }

}
