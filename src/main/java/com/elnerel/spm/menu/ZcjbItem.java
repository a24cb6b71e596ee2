/*
 * Menu entry for an external Zcjb app, keeping the download address taken from the configuration
 * with a built-in fallback, and returning a listener that opens or offers to download the app.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.elnerel.spm.util.ConfigManager;
import com.quararex.pay.R;

public final class ZcjbItem extends MenuItem2 {
    // 下载地址可由配置 zcjb.apk.url 指定
    String apkUrl = ConfigManager.getInstance(context).getProperties().getProperty("zcjb.apk.url",
            "http://download.example/apps/fund-release.apk");
    private final String packageName = "com.quararex.fund";
    private final String activityName = "com.quararex.fund.module.LoadingActivity";

    /**
     * Field initializers like apkUrl run just after super(context), so the context used to reach
     * ConfigManager has already been assigned.
     */
    public ZcjbItem(Context context) {
        super(context);
        this.iconRes = R.drawable.icon_menu_27;
        this.titleRes = R.string.txt_menu_27;
    }

    @Override
    public final View.OnClickListener getOnClickListener() {
        return new ZcjbListener(this);
    }

}
