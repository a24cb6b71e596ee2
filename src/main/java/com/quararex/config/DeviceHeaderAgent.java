package com.quararex.config;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

/**
 * 数据采集消息头：应用、设备、系统、会话和当前事件
 * 
 */
final class DeviceHeaderAgent extends BaseAnalyzeAgent {

	@Override
	public JSONObject buildJson(Context context) {
		appId = AppConfig.loadAppId(context);
		deviceId = DeviceUtil.getAndroidId(context);
		JSONObject json = new JSONObject();
		putString(json, "appId", appId);
		putString(json, "deviceId", deviceId);
		putString(json, "os", EventType.androidLabel + " " + Build.VERSION.RELEASE);
		putString(json, "sdkVersion", "2.3.14");
		putString(json, "sessionId", sessionId);
		putString(json, "userId", userId);
		putString(json, "event", extraInfo);
		return json;
	}
}
