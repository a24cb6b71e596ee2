package com.quararex.config;

import android.util.Log;

/**
 * SDK日志
 * 
 * 调试开关打开时打印全部日志；只打开错误日志开关时只打印错误和警告
 * 
 */
public final class Logger {

	/** 调试日志开关（meta-data woa_key_showlog 或 snda/woa2show.log 目录） */
	public static boolean debugEnabled = false;

	/** 错误日志开关（snda/woa2show.err 目录） */
	public static boolean fileLogEnabled = false;

	public static void verbose(String tag, String msg) {
		if (debugEnabled && msg != null) {
			Log.v(tag, msg);
		}
	}

	public static void debug(String tag, String msg) {
		if (debugEnabled && msg != null) {
			Log.d(tag, msg);
		}
	}

	public static void info(String tag, String msg) {
		if (debugEnabled && msg != null) {
			Log.i(tag, msg);
		}
	}

	public static void warn(String tag, String msg) {
		if ((debugEnabled || fileLogEnabled) && msg != null) {
			Log.w(tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		if ((debugEnabled || fileLogEnabled) && msg != null) {
			Log.e(tag, msg);
		}
	}

	public static void errorWithThrowable(String tag, String msg, Throwable e) {
		if (debugEnabled || fileLogEnabled) {
			Log.e(tag, msg, e);
		}
	}
}
