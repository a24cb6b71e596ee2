package com.elnerel.spm.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.elnerel.spm.MyApplication;

/**
 * 设备与应用版本信息
 */
public final class DeviceHelper {

    /** 设备号 */
    public static String getDeviceId() {
        return Settings.Secure.getString(MyApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /** 设备唯一标识（设备号的摘要） */
    public static String getUdid() {
        return DigestUtil.md5(getDeviceId() + Build.SERIAL);
    }

    public static String getUserAgent() {
        return "spm/" + getVersionName() + " (Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + ")";
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    private static PackageInfo getPackageInfo() {
        MyApplication app = MyApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
