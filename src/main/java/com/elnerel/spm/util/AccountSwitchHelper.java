package com.elnerel.spm.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elnerel.spm.task.CheckKfVersionTask;

import java.util.List;

public final class AccountSwitchHelper {


    /**
     * Returns the versionCode of the installed package with this name, or -1 if none matches.
     * targetPackageName must not be null.
     */
    public static int getVersionCode(final Context context,final String targetPackageName) {

        int versionCode = -1;

        PackageManager pm = context.getPackageManager();
        List<PackageInfo> plist = pm.getInstalledPackages(0);
        for(PackageInfo pinfo:plist) {
            if (targetPackageName.equals(pinfo.packageName)) {
                versionCode = pinfo.versionCode;
                break;
            }
        }

        return versionCode;
    }

    public static void launchCustomerService(Context context) {

        Logger.info("LaunchHelp","LaunchHelp");

        int versionCode = getVersionCode(context,"com.sdo.crm.kf");

        // Any installed version, even 0, opens the app directly. -1 means not installed, so the
        // check task runs instead.
        if (versionCode>=0) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(
                    "com.sdo.crm.kf", "com.sdo.crm.kf.main"));
            intent.putExtra("goto", "msg.html");
            intent.putExtra("appid", "YOUR_APP_ID");
            context.startActivity(intent);
        } else {
            Logger.info("LaunchHelp", "CheckKFVersionAsyncTask");
            new CheckKfVersionTask(context).execute("");
        }
    }
}
