package com.quararex.config;

import android.app.Activity;

/**
 * 应用把最终的登录结果反馈给SDK（loginFeedBack）
 * 
 */
public final class AuthResultNotifier {

	public static void notifyResult(Activity activity, boolean success, int code, String message) {
		SessionState.setLoggedIn(success);
		AutoTestSender.report(null, AutoTestSender.loginFeedBackOp,
				new String[] { AutoTestSender.resultCodeKey, "message" },
				new Object[] { Integer.valueOf(code), message });
	}
}
