/*
 * Forwards to SdoAnalyzeAgent. The three-argument init logs an event on every call but flushes
 * only on the first call, because the flag starts true and is then cleared; the one-argument init
 * always flushes.
 */
package com.quararex.config;

import android.content.Context;

public final class LoginFacade {
	private static boolean initialized = true;

	public static void init(Context context) {
		SdoAnalyzeAgent.flush(context);
	}

	public static void init(Context context, String appkey, String channel) {
		SdoAnalyzeAgent.logEvent(context, appkey, channel);
		if (initialized) {
			initialized = false;
			SdoAnalyzeAgent.flush(context);
		}
	}

	public static void onEvent(String context) {
		SdoAnalyzeAgent.getSender().onEvent(context);
	}

	public static void onEventEnd(String context) {
		SdoAnalyzeAgent.getSender().onEventEnd(context);
	}

}
