package com.quararex.config;

import android.content.Context;

public final class LoginFacade {
	private static boolean initialized = true;

	public static void init(Context context) {
		AnalyzeAgent.flush(context);
	}

	public static void init(Context context, String appkey, String channel) {
		AnalyzeAgent.logEvent(context, appkey, channel);
		if (initialized) {
			initialized = false;
			AnalyzeAgent.flush(context);
		}
	}

	public static void onEvent(String context) {
		AnalyzeAgent.getSender().onEvent(context);
	}

	public static void onEventEnd(String context) {
		AnalyzeAgent.getSender().onEventEnd(context);
	}

}
