/*
 * Controls how the purchase WebView handles SSL errors and navigation. An SSL error cancels that
 * load. Every navigation is taken over: an sms: link is split into a number and an optional
 * message body and handed to the system SMS composer, and any other URL goes to
 * WebViewService.openLink.
 */
package com.elnerel.spm.activity.minipos;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elnerel.spm.activity.coupon.WebViewService;
import com.elnerel.spm.util.StringUtils;

final class PurchaseWebViewClient extends WebViewClient {

    final PurchaseMiniPosActivity activity;

    PurchaseWebViewClient(PurchaseMiniPosActivity purchaseminiposactivity) {
        activity = purchaseminiposactivity;
    }

    public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror) {
        // Cancelling rejects the certificate problem, so the page fails to load instead of going
        // ahead.
        sslerrorhandler.cancel();
    }

    /**
     * Always returns true, so the WebView never loads a URL on its own; each link is handled by
     * one of the two branches below.
     */
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        if (url.startsWith("sms:")) {
            // "sms:<number>?body=<text>" opens the SMS composer
            boolean sms = false;
            String number = null;
            String message = null;
            if (StringUtils.isNotBlank(url)) {
                url = url.trim();
                if (url.startsWith("sms:")) {
                    sms = true;
                    if (url.indexOf("?") != -1) {
                        // Example: sms:123?body=hi gives the number 123 (text from index 4 up to
                        // '?') and the message hi (text after the first '=').
                        number = url.substring(4, url.indexOf("?"));
                        // A bare trailing '?' leaves message null, and then no body extra is added
                        // to the intent.
                        if (!url.endsWith("?")) {
                            if (url.indexOf("=") != -1) {
                                message = url.substring(url.indexOf("=") + 1);
                            }
                        }
                    } else {
                        // Without '?', everything after "sms:" is the number, e.g. sms:123 gives
                        // 123.
                        number = url.substring(4);
                    }
                }
            }
            if (sms) {
                // SENDTO with an smsto: URI opens the composer addressed to that number rather
                // than sending anything itself.
                Uri uri = Uri.parse("smsto:" + number);
                Intent i = new Intent("android.intent.action.SENDTO", uri);
                if (StringUtils.isNotBlank(message)) {
                    i.putExtra("sms_body", message);
                }
                activity.startActivity(i);
            }
        } else {
            WebViewService.openLink(activity, webview, url);
        }
        return true;
    }
}
