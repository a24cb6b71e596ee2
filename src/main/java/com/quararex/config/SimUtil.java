package com.quararex.config;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM卡信息
 * 
 */
final public class SimUtil {

	public static boolean isSimReady(Context context) {
		return getTelephony(context).getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/** 当前网络的运营商代码（MCC+MNC） */
	public static String getNetworkOperator(Context context) {
		return getTelephony(context).getNetworkOperator();
	}

	/** SIM卡的运营商代码（MCC+MNC） */
	public static String getSimOperator(Context context) {
		return getTelephony(context).getSimOperator();
	}

	public static String getSimCountryIso(Context context) {
		return getTelephony(context).getSimCountryIso();
	}

	public static String getPhoneNumber(Context context) {
		return getTelephony(context).getLine1Number();
	}

	static TelephonyManager getTelephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
