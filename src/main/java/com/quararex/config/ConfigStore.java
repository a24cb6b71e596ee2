package com.quararex.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

/**
 * SDK的本地存储（SharedPreferences）：服务器配置（conf_开头）、SIM卡信息、
 * 上行短信登录的uuid和短信记录、GUID
 * 
 */
public final class ConfigStore {

	/** 其他WOA应用广播来的命令数据 */
	public static String commandOneValue;
	public static String commandThreeValue;
	public static String commandFiveValue;

	/** 接收上行登录短信的号码（服务器配置conf_smsNumber没有时） */
	private static final String SMS_NUMBER = "10690000212";

	public static void init(Context context) {
		loadConfig(context);
	}

	/** 读取并保存SIM卡和网络运营商信息 */
	public static void loadConfig(Context context) {
		TelephonyManager tm = SimUtil.getTelephony(context);
		String imsi = null;
		try {
			imsi = tm.getSubscriberId();
		} catch (SecurityException e) {
			Logger.errorWithThrowable("ConfigStore", "读取IMSI出错", e);
		}
		getPrefs(context).edit().putString("imsi", imsi)
				.putString("carrier", tm.getSimOperatorName())
				.putString("network", tm.getNetworkOperatorName()).commit();
	}

	/** allowBlank为false时空白值返回null */
	public static String getString(Context context, String key, boolean allowBlank) {
		String value = getPrefs(context).getString(key, null);
		return allowBlank || StringUtils.isNotBlank(value) ? value : null;
	}

	public static String getString(Context context, String key) {
		return getString(context, key, true);
	}

	public static String getSimId(Context context) {
		return getString(context, "imsi");
	}

	public static String getCarrier(Context context) {
		return getString(context, "carrier");
	}

	public static String getNetwork(Context context) {
		return getString(context, "network");
	}

	public static String getSmsNumber(Context context) {
		String number = getString(context, "conf_smsNumber", false);
		return number == null ? SMS_NUMBER : number;
	}

	/** 自动登录标识（由其他WOA应用写入） */
	public static String getLoginInfo(Context context) {
		return getString(context, "login_info", false);
	}

	public static boolean isAutoLoginCleared(Context context) {
		return getPrefs(context).getBoolean("auto_login_cleared", false);
	}

	public static GuidInfo getGuidInfo(Context context) {
		String guid = getString(context, "guid", false);
		return guid == null ? null : new GuidInfo(guid, getPrefs(context).getLong("guid_time", 0L));
	}

	static void saveGuid(Context context, String guid) {
		getPrefs(context).edit().putString("guid", guid)
				.putLong("guid_time", System.currentTimeMillis()).commit();
	}

	/** 保存的短信记录（手机号码、内容、时间、状态），没有时返回null */
	public static SmsRecord getSmsRecord(Context context) {
		SharedPreferences prefs = getPrefs(context);
		String phone = prefs.getString("sms_phone", null);
		return phone == null ? null : new SmsRecord(phone, prefs.getString("sms_content", ""),
				prefs.getLong("sms_time", 0L), prefs.getInt("sms_state", 2));
	}

	/** 待交给服务器的短信记录 */
	public static SmsRecord getPendingSms(Context context) {
		return getPrefs(context).getBoolean("sms_pending", false) ? getSmsRecord(context) : null;
	}

	public static void setPendingFlag(Context context, boolean pending) {
		getPrefs(context).edit().putBoolean("sms_pending", pending).commit();
	}

	public static void clearPendingSms(Context context) {
		getPrefs(context).edit().remove("sms_phone").remove("sms_content").remove("sms_time")
				.remove("sms_state").remove("sms_pending").commit();
	}

	public static String getUuid(Context context) {
		return getString(context, "uuid", false);
	}

	public static void saveUuid(Context context, String uuid) {
		getPrefs(context).edit().putString("uuid", uuid).commit();
	}

	/** 保存某一登录步骤的记录 */
	public static void saveRecord(Context context, int step, String value) {
		getPrefs(context).edit().putString("record_" + step, value).commit();
	}

	/** 服务器是否已应答过保存的uuid */
	public static boolean isUuidResponded(Context context) {
		return getPrefs(context).getBoolean("uuid_responded", false);
	}

	public static int getStoredState(Context context) {
		return getPrefs(context).getInt("state", 0);
	}

	public static void setStoredState(Context context, int state) {
		getPrefs(context).edit().putInt("state", state).commit();
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(SdkConfig.dataDirName, Context.MODE_PRIVATE);
	}
}
