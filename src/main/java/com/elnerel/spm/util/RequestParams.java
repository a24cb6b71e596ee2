/*
 * Assembles the identifying parameters for a request from an activity: the login token or device
 * id, the app id, a version value, the channel and a Cookie string.
 */
package com.elnerel.spm.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.activity.login.support.LoginHistoryStore;

/**
 * 请求类
 */
public final class RequestParams {

    public static Bundle buildRequestParams(final Activity activity) {
        final Bundle params = new Bundle();
        final String tokenId = ((MyApplication) activity.getApplication()).getTokenId();

        String authenticID = tokenId, devId = null;
        // 没有登录凭证时使用设备号
        if (StringUtils.isBlank(tokenId)) {
            final TelephonyManager tm = (TelephonyManager) activity
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // TelephonyManager.getDeviceId needs phone-state permission and may return null; in
            // that case auth and the cookie carry null.
            devId = tm.getDeviceId();
            authenticID = tm.getDeviceId();
        }
        // devid stays null whenever a token exists, so the key is present but holds a null value.
        params.putString("devid", devId);
        params.putString("appId", "261");
        params.putString("AuthenticID", authenticID);
        params.putString("auth", authenticID);
        final LoginHistoryStore historyStore = new LoginHistoryStore(activity);
        params.putString("currentVersion",
                LoginHistoryStore.getDeviceIdentity(activity));
        final ManifestMetaReader channelHelper = new ManifestMetaReader(activity);
        // Reads the channel from manifest meta-data under the reader's channelKey.
        String channel = channelHelper.getMetaData(channelHelper.channelKey);
        params.putString("channel", channel);
        // For example, token "t1" gives "auth=t1"; with no token, the device id is used instead.
        String cookie = "auth=" + authenticID;
        params.putString("Cookie", cookie);
        return params;
    }

}
