/*
 * Holds default login timings and a default dialling-code list. Each timing getter looks up an
 * override string in ConfigStore and parses it as milliseconds. It falls back to the built-in
 * default when the value is missing or fails to parse. getCountryList replaces the default list
 * with one parsed from a '#'-separated config string.
 */
package com.quararex.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 登录配置类，包括超时时间等
 *
 */
final public class LoginConfig {
	private static long defaultTimeoutMs = 30 * 1000;
	// 尝试登录超时时间
	private static long timeoutTryLoginMs = 20 * 1000;
	// 第一次尝试间隔
	private static long intervalFirstTryMs = 4 * 1000;
	// 后续尝试间隔
	private static long intervalNextTryMs = 2 * 1000;
	private static long timeoutLoginMs = 2 * 1000;
	// 获取GUID超时时间
	private static long timeoutGuidMs = 7 * 1000 * 60 * 60;
	private static long timeoutMs = 60 * 1000;
	private static int maxRetries = 3;
	public static int logLevel = 1;
	public static long cacheDurationMs = 600 * 1000;
	// 默认国家列表
	private static List countryList = new ArrayList(0);

	static {
		countryList.add(new KeyValuePair("86", "中国"));
		countryList.add(new KeyValuePair("1", "美国"));
		countryList.add(new KeyValuePair("1", "加拿大"));
		countryList.add(new KeyValuePair("886", "台湾"));
		countryList.add(new KeyValuePair("852", "香港"));
		countryList.add(new KeyValuePair("61", "澳大利亚"));
		countryList.add(new KeyValuePair("49", "德国"));
		countryList.add(new KeyValuePair("33", "法国"));
		countryList.add(new KeyValuePair("44", "英国"));
		countryList.add(new KeyValuePair("62", "印尼"));
		countryList.add(new KeyValuePair("60", "马来西亚"));
		countryList.add(new KeyValuePair("64", "新西兰"));
		countryList.add(new KeyValuePair("63", "菲律宾"));
		countryList.add(new KeyValuePair("91", "印度"));
		countryList.add(new KeyValuePair("82", "韩国"));
	}

	/**
	 * A stored value such as "15000" returns 15000. A non-numeric string makes parseLong throw,
	 * which is logged, and the 20-second default is returned.
	 */
	public static long getTimeoutTryLogin(Context context) {
		long result = timeoutTryLoginMs;
		try {
			String tmp = ConfigStore.getString(context,
					"conf_timeoutTryLogin", false);
			if (tmp != null) {
				result = Long.parseLong(tmp);
			}
		} catch (Exception e) {
			Logger.errorWithThrowable("E", "e", e);
		}
		return result;
	}

	public static long getIntervalFirstTry(Context context) {
		long result = intervalFirstTryMs;
		try {
			String tmp = ConfigStore.getString(context,
					"conf_intevalFirstTry", false);
			if (tmp != null) {
				result = Long.parseLong(tmp);
			}
		} catch (Exception e) {
			Logger.errorWithThrowable("E", "e", e);
		}
		return result;
	}

	public static long getIntervalNextTry(Context context) {
		long result = intervalNextTryMs;
		try {
			String tmp = ConfigStore.getString(context,
					"conf_intevalNextTry", false);
			if (tmp != null) {
				result = Long.parseLong(tmp);
			}
		} catch (Exception e) {
			Logger.errorWithThrowable("E", "e", e);
		}
		return result;
	}

	public static long getTimeoutGuid(Context context) {
		long result = timeoutGuidMs;
		try {
			String tmp = ConfigStore.getString(context,
					"conf_timeoutGuid", false);
			if (tmp != null) {
				result = Long.parseLong(tmp);
			}
		} catch (Exception e) {
			Logger.errorWithThrowable("E", "e", e);
		}
		return result;
	}

	public static List getCountryList(Context context) {
		// The built-in list is returned when the config string is null or empty, or when parsing
		// throws.
		List returnresult = countryList;
		String enabletemp = ConfigStore.getString(context,
				"conf_countryCode");
		if (enabletemp != null && !"".equals(enabletemp)) {
			try {
				List countryTmp = new ArrayList();
				// Entries are "name:code" separated by '#', and each becomes a KeyValuePair(code,
				// name). For example "Japan:81#Korea:82" yields 86, 81, 82 in that order.
				List tempCountryList = StringSplitter.split(enabletemp, "\\#");
				int presetCountrySized = tempCountryList.size();
				// China (86) goes first whenever the split gives at least one element, even if no
				// entry turns out valid.
				if (presetCountrySized > 0) {
					countryTmp.add(new KeyValuePair("86", "中国"));
				}
				Set countryCodeIndex = new HashSet(0);
				for (Iterator iter = tempCountryList.iterator(); iter.hasNext();) {
					String code = (String) iter.next();
					if (!StringUtils.isBlank(code)) {
						// Parts after the second ':' are ignored, and entries with fewer than two
						// parts or a blank part are skipped.
						String tmp[] = code.split("\\:");
						if (tmp.length >= 2 && StringUtils.isNotBlank(tmp[0])
								&& StringUtils.isNotBlank(tmp[1])
								&& !countryCodeIndex.contains(tmp[0])) {
							countryCodeIndex.add(tmp[0]);
							countryTmp.add(new KeyValuePair(tmp[1], tmp[0]));
						}
					}
				}
				returnresult = countryTmp;
			} catch (Exception e) {
			}
		}
		return returnresult;
	}
}
