/*
 * Limits checks to one per 60 seconds using a static timestamp, and the first call passes because
 * the timestamp starts at 0. resetCheck swaps the secondary id in as the app id and zeroes the
 * timestamp, so the next shouldCheck passes.
 */
package com.quararex.config;

/**
 * 检测频率控制
 * 
 */
final public class ConnectionGuard {
	// 每分钟只允许检测一次
	private static long lastCheckTime = 0;

	public static boolean shouldCheck() {
		long currentTime = System.currentTimeMillis();
		boolean result = false;
		if (currentTime - lastCheckTime >= 60 * 1000) {
			lastCheckTime = currentTime;
			result = true;
		}
		return result;
	}

	/**
	 * 恢复程序正常逻辑
	 */
	public static void resetCheck() {
		// 恢复使用原APPID
		if (StringUtils.isNotBlank(AppConfig.getSecondaryId())) {
			AppConfig.setAppId(AppConfig.getSecondaryId());
			AppConfig.setSecondaryId("");
		}
		lastCheckTime = 0;
	}
}
