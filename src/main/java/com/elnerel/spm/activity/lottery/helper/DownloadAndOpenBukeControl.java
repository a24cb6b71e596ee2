/*
 * An activity that launches an external app when a recent enough build is installed, and otherwise
 * downloads its package through DownloadTask. The token extra from the starting intent goes to the
 * launched app under the same key. The progressDialog field is shared with DownloadTask, which
 * creates, updates and clears it.
 */
package com.elnerel.spm.activity.lottery.helper;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.util.ConfigManager;

import java.util.List;

public class DownloadAndOpenBukeControl extends BaseSpmActivity {

	ProgressDialog progressDialog = null;

	/**
	 * The file name the download is saved under in the cache directory; DownloadTask reads it from
	 * here.
	 */
	static String tempApkName = "buketempapk.apk";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		final String token = getIntent().getStringExtra("zaltedex.token");

		super.onCreate(savedInstanceState);
		boolean installed = false;
		final PackageManager pm = getPackageManager();
		final List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
		for (PackageInfo pi : packageInfos) {
			if ("com.buke.snda".equals(pi.packageName)) {
				installed = true;
				break;
			}
		}
		if (installed) {
			// Stays 0 if the package is not found on the second scan, and 0 is not above 2201, so
			// that case takes the download path.
			int curr = 0;
			final List<PackageInfo> pis = getPackageManager()
					.getInstalledPackages(0);
			for (PackageInfo pi : pis) {
				if ("com.buke.snda".equals(pi.packageName)) {
					curr = pi.versionCode;
					break;
				}
			}

			// a recent enough version is installed: launch it directly
			if (curr > 2201) {
				gotoMain();

				final Intent intent = new Intent();
				intent.setAction(Intent.ACTION_MAIN);
				intent.setComponent(new ComponentName("com.buke.snda",
						"com.buke.snda.activity.StartUp"));
				intent.putExtra("zaltedex.token", token);
				startActivity(intent);

				finish();
				return;
			}
		}

		// 下载地址可由配置 lottery.apk.url 指定
		new DownloadTask(this)
				.execute(new String[] { ConfigManager.getInstance(this).getProperties().getProperty("lottery.apk.url",
						"http://download.partner.example/publish/download/pay/PAY_2.9.apk") });
	}
}
