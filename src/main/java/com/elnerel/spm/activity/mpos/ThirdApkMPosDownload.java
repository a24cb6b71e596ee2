/*
 * Entry screen for the MPOS service. If the MPOS app is already installed, it starts that app's
 * main activity and closes itself. Otherwise it runs ApkDownloadTask to fetch the installer.
 * progressDialog is state shared with the task, which creates it, updates it and clears it.
 * apkFileName names the file the task writes into the cache directory.
 */
package com.elnerel.spm.activity.mpos;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.util.ConfigManager;
import com.elnerel.spm.util.DeviceUtil;

public class ThirdApkMPosDownload extends BaseSpmActivity {

    /**
     * Set by ApkDownloadTask.onPreExecute and reset to null in its onPostExecute.
     */
    ProgressDialog progressDialog = null;

    static String apkFileName = "mpostempapk.apk";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DeviceUtil.isPackageInstalled(this, "com.zaltedex.mpos")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName(
                    "com.zaltedex.mpos",
                    "com.zaltedex.mpos.MainActivity");
            intent.setComponent(cn);
            startActivity(intent);
            ThirdApkMPosDownload.this.finish();
        } else {
            // The download address is read from the config key mpos.apk.url, and the built-in
            // default is used only when that key is absent.
            ApkDownloadTask task = new ApkDownloadTask(this);
            // 下载地址可由配置 mpos.apk.url 指定
            task.execute(ConfigManager.getInstance(this).getProperties().getProperty("mpos.apk.url",
                    "http://download.mpos-vendor.example/publish/download/pay/PAY_2.9.apk"));
        }
    }
}
