/*
 * Formats a Date as 17 digits, yyyyMMddHHmmssSSS, in the default time zone. It creates a new
 * SimpleDateFormat on each call, so no formatter instance is shared between threads.
 */
package com.quararex.config;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳格式化工具类
 *
 */
final public class TimestampFormatter {

	public static String formatTimestamp(Date timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		return format.format(timestamp);
	}
}
