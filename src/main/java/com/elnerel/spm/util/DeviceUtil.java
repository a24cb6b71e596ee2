/*
 * Answers two device questions: whether Build.BRAND and Build.MANUFACTURER both match fixed
 * values, ignoring case, and whether a given package name appears among the installed packages.
 */
package com.elnerel.spm.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.List;

public final class DeviceUtil {

	public static boolean isBambookDevice() {
		String brand = Build.BRAND;
		String manufacturer = Build.MANUFACTURER;

		return "Bambookphone".equalsIgnoreCase(brand)
				&& "quararex.com".equalsIgnoreCase(manufacturer);
	}

	/**
	 * 检查包是否安装
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		// Fetches every installed package and scans them in order; a null packageName throws
		// NullPointerException once any package exists.
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		for (PackageInfo pkg : packages) {
			if (packageName.equals(pkg.packageName)) {
				return true;
			}
		}
		return false;
	}
}
