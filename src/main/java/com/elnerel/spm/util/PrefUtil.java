package com.elnerel.spm.util;

import android.content.SharedPreferences;

import com.elnerel.spm.MyApplication;

public final class PrefUtil {

    /**
     * Both methods use the "preference_globl_setting" file in private mode. Renaming it would
     * orphan stored values.
     */
    public static String getGlobalSetting(final String key, final String defValue) {
        final MyApplication app = MyApplication.getInstance();
        SharedPreferences userSettings = app
                .getSharedPreferences("preference_globl_setting", 0);
        return userSettings.getString(key, defValue);
    }

    public static void putGlobalSetting(final String key, final String value) {
        final MyApplication app = MyApplication.getInstance();
        final SharedPreferences globalSetting = app
                .getSharedPreferences("preference_globl_setting", 0);
        SharedPreferences.Editor editor = globalSetting.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread. Its success result is ignored.
        editor.commit();
    }

}
