/*
 * Menu entry for an external Yxcz app, holding the download address read from the configuration
 * with a built-in fallback when the key is absent; its listener opens or offers to download that
 * app.
 */
package com.elnerel.spm.menu;

import android.content.Context;
import android.view.View;

import com.elnerel.spm.util.ConfigManager;
import com.quararex.pay.R;

public final class YxczItem extends MenuItem2 {
    // 下载地址可由配置 yxcz.apk.url 指定
    String apkUrl = ConfigManager.getInstance(context).getProperties().getProperty("yxcz.apk.url",
            "http://download.example/apps/recharge-release.apk");
    private final String packageName = "com.elnerel.yxcz";
    private final String activityName = "com.elnerel.yxcz.WelcomeActivity";

    /**
     * Field initializers such as apkUrl run right after super(context) returns, so the inherited
     * context is already set when ConfigManager is asked for it.
     */
    public YxczItem(Context context) {
        super(context);
        this.iconRes = R.drawable.icon_menu_26;
        this.titleRes = R.string.txt_menu_26;
    }

    @Override
    public final View.OnClickListener getOnClickListener() {
        return new YxczListener(this);
    }

}
