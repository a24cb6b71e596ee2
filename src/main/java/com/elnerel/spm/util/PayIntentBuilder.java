package com.elnerel.spm.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开银行支付页面的Intent
 */
public final class PayIntentBuilder {

    private final String url;

    public PayIntentBuilder(Context context, String url) {
        this.url = url;
    }

    /** 用浏览器打开银行支付地址 */
    public Intent build() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
