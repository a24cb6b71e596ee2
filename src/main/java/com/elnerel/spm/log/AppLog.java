/*
 * Sends lifecycle trace lines to Logger.debug under tag appcycle, formatted as
 * op------time--------, when the static debug flag is on.
 */
package com.elnerel.spm.log;

import com.elnerel.spm.util.Logger;

/**
 * 输出日志
 */
public final class AppLog {
	// 调试
	private static boolean debugEnabled = true;

	/**
	 * 输出日志
	 */
	public static void log(String op, String time) {
		
		if (debugEnabled) {
			Logger.debug("appcycle", op + "------" + time
					+ "--------");
		}
	}
}
