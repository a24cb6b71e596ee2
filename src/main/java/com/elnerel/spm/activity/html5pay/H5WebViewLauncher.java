/*
 * Opens H5WebViewActivity for the given title and URL by putting both into an intent under the
 * activity's PARAM_TITLE and PARAM_URL keys and starting it from the supplied context.
 */
package com.elnerel.spm.activity.html5pay;

import android.content.Context;
import android.content.Intent;

/**
 * HTML5支付启动类
 */
public final class H5WebViewLauncher {

    /**
     * 启动HTML5支付
     * 
     * @param ctx
     *            Context
     */
    public static void startH5WebView(Context ctx, String title, String url) {
        Intent intent = new Intent(ctx, H5WebViewActivity.class);
        intent.putExtra(H5WebViewActivity.PARAM_TITLE, title);
        intent.putExtra(H5WebViewActivity.PARAM_URL, url);
        ctx.startActivity(intent);
    }

}
