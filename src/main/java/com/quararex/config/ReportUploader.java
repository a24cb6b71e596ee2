/*
 * Starts one ReportAsyncTask per call. submitReport skips a null context or report and passes
 * false as the immediate flag. submitReportNow passes true and forwards even a null report.
 */
package com.quararex.config;

import android.content.Context;

/**
 * 上报统计信息
 * 
 */
public final class ReportUploader {

	/**
	 * 上报统计信息（异步）
	 */
	public static void submitReport(Context context, LoginStat report) {
		if (context != null && report != null) {
			(new ReportAsyncTask(context, false)).execute(new LoginStat[] { report });
		}
	}

	/**
	 * 上报统计信息（异步），立即上报标志为true
	 */
	public static void submitReportNow(Context context, LoginStat report) {
		(new ReportAsyncTask(context, true)).execute(new LoginStat[] { report });
	}
}
