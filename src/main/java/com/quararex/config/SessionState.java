/*
 * Static, process-wide login flags that are shared by every caller. reset clears only loggedIn and
 * loginPending, and leaves the auto-login and strong-login fields untouched.
 */
package com.quararex.config;

public final class SessionState {
	private static boolean autoLoginEnabled = false;
	private static boolean loginPending = false;
	private static boolean exitRequested = false;

	public static void enableAutoLogin() {
		SessionState.autoLoginEnabled = true;
	}

	public static void setLoginPending(boolean loginPending) {
		SessionState.loginPending = loginPending;
	}

	private static boolean strongLoginEnabled = false;
	private static String strongToken;
	private static String strongUserId;
	private static long strongLoginTime = -1L;

	/**
	 * Enabling stores the token, the user id and the current time. Disabling only sets the time
	 * back to -1 and keeps the old token and user id.
	 */
	public static void setStrongLogin(boolean enabled, String token,
			String userId) {
		strongLoginEnabled = enabled;
		if (enabled) {
			strongToken = token;
			strongUserId = userId;
			strongLoginTime = System.currentTimeMillis();
			Logger.info("ExpLoginService", "doingStrong");
		} else {
			strongLoginTime = -1L;
		}
	}

	public static boolean getLoginPending() {
		return loginPending;
	}

	public static boolean getStrongLoginEnabled() {
		return strongLoginEnabled;
	}

	public static void requestExit() {
		exitRequested = true;
	}

	private static boolean loggedIn = false;

	public static void setLoggedIn(boolean loggedIn) {
		SessionState.loggedIn = loggedIn;
	}

	/** 登录失败后清除登录状态 */
	public static void reset() {
		loggedIn = false;
		loginPending = false;
	}
}
