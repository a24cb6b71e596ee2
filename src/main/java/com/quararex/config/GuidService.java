package com.quararex.config;

import android.content.Context;

/**
 * 本设备的GUID（IdGenerator.createDeviceId），过期（LoginConfig.getTimeoutGuid）后重新生成
 * 
 */
public final class GuidService {

	public static void requestGuid(Context context, String type) {
		GuidInfo info = ConfigStore.getGuidInfo(context);
		if (info == null || System.currentTimeMillis() - info.getTime() >= LoginConfig.getTimeoutGuid(context)) {
			ConfigStore.saveGuid(context, IdGenerator.createDeviceId(context));
		}
	}
}
