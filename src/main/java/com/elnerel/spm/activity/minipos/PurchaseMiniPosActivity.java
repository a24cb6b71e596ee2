/*
 * Hosts the MiniPOS purchase web page. onCreate sets up a WebView with JavaScript and DOM storage
 * enabled, hands link handling to PurchaseWebViewClient and load progress to
 * ProgressWebChromeClient, then shows the progress bar and loads the purchase page with the
 * session token. The progress bar is shown before the load starts and hidden by the chrome client
 * near its end. The back key is caught and answered with a confirmation dialog instead of closing
 * the screen directly.
 */
package com.elnerel.spm.activity.minipos;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.coupon.WebViewService;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.Logger;
import com.quararex.pay.R;

public class PurchaseMiniPosActivity extends BaseSpmActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("CouponActivity", "onCreate.........................");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_coupon_gateway);
        setActivityTitle(R.string.txt_menu_19);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With caching off, each visit fetches the page again rather than reusing a stored copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.setWebViewClient(new PurchaseWebViewClient(this));
        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Page scripts reach WebViewService under the exact name SFTAndroidInterface, so the page
        // and this call must agree on that name.
        webView.addJavascriptInterface(new WebViewService(this), "SFTAndroidInterface");
        showProgressBar();
        String url = host + "/json/minishua/purchase.htm";
        // The token from the application object goes into the AuthenticID query parameter of the
        // page address.
        url += ("?AuthenticID=" + getMyApplication().getTokenId());
        // The map from HandlerRequest.getCommonParams() is sent as extra HTTP request headers for
        // this load only.
        webView.loadUrl(url, HandlerRequest.getCommonParams());
    }

    /**
     * Goes to the main screen first, then finishes this activity so it is no longer on the back
     * stack.
     */
    public void confirmOK(View view) {
        gotoMain();
        PurchaseMiniPosActivity.this.finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is caught. Returning true consumes it, so the default back
        // handling never runs and the dialog's buttons decide whether to leave.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("确认")
                    .setMessage(R.string.minipos_purchase_quit_confirm)
                    .setPositiveButton("确认", new GotoMainClickListener(this))
                    .setNegativeButton("取消", new DismissClickListener(this)).show();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
