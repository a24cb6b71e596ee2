package com.elnerel.spm.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class ManifestMetaReader {

    private Activity activity;

    public final String channelKey = "APPLICATION_CHANNEL";
    public final String appIdKey = "APPLICATION_ID";

    public ManifestMetaReader(Activity activity) {

        this.activity = activity;

    }

    /**
     * Returns null when the key is absent, its value is not a string, or the package lookup fails.
     */
    public final String getMetaData(final String key) {

        String metaData = null;

        ApplicationInfo ai = null;
        try {
            ai = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA);

            Bundle bundle = ai.metaData;
            metaData = bundle.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return metaData;
    }


}
