/*
 * Shows a web page in a WebView under a title bar. onCreate reads the title and URL from the
 * intent extras, sets up the WebView, attaches the progress and navigation clients and starts
 * loading. The progress bar shown at the start is hidden later by H5WebChromeClient. The back key
 * steps back through the WebView's history before it falls through to the normal back handling.
 */
package com.elnerel.spm.activity.html5pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.quararex.pay.R;

/**
 * 加载网页的Activity
 */
public class H5WebViewActivity extends BaseSpmActivity implements View.OnClickListener {

    /** 加载网页的标题 */
    public static final String PARAM_TITLE = "PARAM_TITLE";
    /** 加载网页的URL */
    public static final String PARAM_URL = "PARAM_URL";

    private TextView titleView;
    private WebView webView;
    private String url;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);
        showProgressBar();
        // getExtras is used without a null check, so the launching intent must carry extras, as it
        // does when H5WebViewLauncher starts the activity.
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString(PARAM_URL);
        title = bundle.getString(PARAM_TITLE);

        titleView = (TextView) findViewById(R.id.tvTitle);
        webView = (WebView) findViewById(R.id.webview);
        // A null or empty title leaves tvTitle with the text the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        webView.clearCache(false);
        WebSettings s = webView.getSettings();
        s.setBlockNetworkImage(false);
        s.setJavaScriptEnabled(true);
        s.setSupportZoom(true);
        webView.setWebChromeClient(new H5WebChromeClient(this));
        webView.setWebViewClient(new H5WebViewClient(this));
        webView.loadUrl(url);

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Example: after following two links, two back presses return two pages, and a third
        // reaches super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
