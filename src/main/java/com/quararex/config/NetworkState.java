package com.quararex.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * 网络状态
 * 
 */
final public class NetworkState {

	/** 已连接网络的类型名称（WIFI、MOBILE等），没有联网时为空串 */
	public static String getNetworkName(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected() ? info.getTypeName() : "";
	}

	public static boolean isAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	public static boolean isAirplaneMode(Context context) {
		return Settings.System.getInt(context.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0) != 0;
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}
}
