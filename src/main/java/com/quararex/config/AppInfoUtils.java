package com.quararex.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息（manifest的meta-data、版本）
 * 
 */
final public class AppInfoUtils {

	/** 读取application的meta-data，没有时返回null */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.errorWithThrowable("AppInfoUtils", "读取meta-data出错", e);
		}
		return null;
	}

	public static String getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? null : String.valueOf(info.versionCode);
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? null : info.versionName;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.errorWithThrowable("AppInfoUtils", "读取版本出错", e);
			return null;
		}
	}
}
