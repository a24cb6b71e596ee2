/*
 * Sends one SMS and blocks the caller for about five seconds at most while it polls for the
 * result. It returns -10801603 without sending if SEND_SMS is not granted.
 */
package com.quararex.config;

import android.content.Context;
import android.content.pm.PackageManager;

public final class SmsSender2 {
	public static int sendSms(Context context, String number, String content) {
		Logger.info("SmsSendUtil", "给[" + number + "]发送短信: " + content);
		String permission = "android.permission.SEND_SMS";
		int res = context.getPackageManager().checkPermission(permission,
				context.getPackageName());
		boolean hasPermission = res == PackageManager.PERMISSION_GRANTED;
		int resultCode = 0;
		if (!hasPermission) {
			resultCode = -10801603;
		} else {
			SmsSender smsSender = new SmsSender(context);
			long startTime = System.currentTimeMillis();
			resultCode = -1;
			try {
				// The loop sleeps 100 ms and then reads getResultCode, stopping at the first value
				// other than -1 or after 5000 ms. An exception ends the wait and keeps the current
				// code.
				smsSender.send(number, content);
				// wait up to five seconds for the send result
				for (resultCode = -1; ((System.currentTimeMillis() - startTime) < 5000L)
						&& (resultCode == -1); resultCode = smsSender
						.getResultCode())
					Thread.sleep(100L);
			} catch (Exception e) {
			}

			// A result still at -1, after a timeout or an exception, is turned into -10801016.
			if (resultCode == -1) {
				resultCode = -10801016;
			}
			Logger.info("SmsSendUtil", "resultCode = " + resultCode);
		}
		return resultCode;
	}
}
