/*
 * Debug-only event reporter. When Logger.debugEnabled is set, init records the Context and device
 * id, and report turns an operation name plus parallel key and value arrays into a JSON body, then
 * hands it to a DeferredReport on a new thread. sendReport posts one event as a URL-encoded form
 * to ServerConfig's base URL under /selfchk/send.shtm, tagged with a context id and a request
 * counter. The context id, counter and last operation name are static and shared by all callers. A
 * report whose tmpOpName is "init" starts a new context, and until one is started sendReport only
 * logs.
 */
package com.quararex.config;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.net.URLEncoder;

import org.json.JSONObject;

public final class AutoTestSender {
	/**
	 * Lets a report with a null or empty op reuse the previous operation name.
	 */
	private static String lastOpName = "";
	public static String autoLoginType = "autoLogin";
	public static String mobileAutoLoginType = "mobileAutoLogin";
	public static String mobileLoginType = "mobileLogin";
	public static String expLoginType = "expLogin";
	public static String customMobileLoginType = "customMobileLogin";
	public static String validateCodeLoginType = "validateCodeLogin";
	public static String pwdLoginType = "pwdLogin";
	public static String eCardLoginType = "eCardLogin";
	public static String eKeyLoginType = "eKeyLogin";
	public static String ptVerifyCodeLoginType = "ptVerifyCodeLogin";
	public static String fastLoginType = "fastLogin";
	public static String opName = null;
	public static String initOp = "init";
	public static String callbackOp = "callback";
	public static String loginFeedBackOp = "loginFeedBack";
	public static String codeKey = "code";
	public static String loginOkOp = "loginOk";
	public static String resultCodeKey = "resultCode";
	public static String tokenKey = "token";
	static Context context;
	static String deviceId;
	/**
	 * Numbers the events within one context; sendReport reads and increments it, and it goes back
	 * to 1 when a new context starts.
	 */
	static int requestCounter = 1;
	/**
	 * Empty until the first "init" report; while it is blank, sendReport logs instead of posting.
	 */
	static String contextId = "";
	private static boolean tokenSent = false;

	/**
	 * Returns "" for null or empty input, otherwise the result of the single-argument
	 * URLEncoder.encode.
	 */
	private static String encodeParam(String value) {
		String s = "";
		if ((value == null) || ("".equals(value))) {
			return s;
		}
		s = URLEncoder.encode(value);
		return s;
	}

	/**
	 * Does nothing unless debug is on; a failure reading the device id is logged and leaves
	 * deviceId unchanged.
	 */
	public static void init(Context context) {
		if (Logger.debugEnabled) {
			AutoTestSender.context = context;
			try {
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService("phone");
				if (tm != null) {
					deviceId = tm.getDeviceId();
				}
			} catch (Exception e) {
				Logger.errorWithThrowable("AutoTestSender", "e", e);
			}
		}
	}

	// Posts one recorded event to the self-check endpoint.
	static void sendReport(String name, String op, boolean needUi,
			JSONObject body) {
		// A blank context id means no "init" report has been made yet, so the event is only
		// logged.
		if (StringUtils.isBlank(contextId)) {
			Logger.verbose("AutoTestSender", name + " " + op + " "
					+ body.toString() + " 没有contextid");
		} else {
			String appId = AppConfig.getAppId();
			String sendTime = "" + System.currentTimeMillis();
			String needUiFlag = new StringBuilder().append(needUi ? 1 : 0).toString();
			// Post-increment: the first event after init gets reqId "1" and the next gets "2"; the
			// number is used up even when no Context is set.
			String reqId = "" + requestCounter++;
			String bodyText = body.toString();
			String url = ServerConfig.baseUrl + "/selfchk/send.shtm";
			StringBuilder builder = new StringBuilder();
			builder.append("appId=").append(encodeParam(appId)).append("&");
			builder.append("imei=").append(encodeParam(deviceId)).append("&");
			builder.append("reqId=").append(encodeParam(reqId)).append("&");
			builder.append("needUI=").append(encodeParam(needUiFlag)).append("&");
			builder.append("clientVersion=").append(encodeParam("2.3.14")).append("&");
			builder.append("endpointOS=").append(encodeParam("android")).append("&");
			builder.append("sendTime=").append(encodeParam(sendTime)).append("&");
			builder.append("contextId=").append(encodeParam(contextId)).append("&");
			builder.append("name=").append(encodeParam(name)).append("&");
			builder.append("opName=").append(encodeParam(op)).append("&");
			builder.append("body=").append(encodeParam(bodyText));
			Logger.verbose("AutoTestSender", builder.toString() + " " + body.toString());
			// The host is picked by ServerConfig.hostIndex, and the request is sent only if init
			// stored a Context.
			String host = ServerConfig.hosts[ServerConfig.hostIndex];
			if (context != null) {
				HttpRequestUtil.sendRequest(context, host, url, builder.toString(), "UTF-8");
			}
		}
	}

	public static void report(String op, String tmpOpName, String[] keys,
			Object[] values) {
		if (!Logger.debugEnabled) {
			return;
		}
		if ((op != null) && (!"".equals(op))) {
			lastOpName = op;
		}
		op = lastOpName;
		// An "init" sub-operation opens a new context with a fresh random id, resets the counter
		// to 1 and clears the token flag.
		if (initOp.equals(tmpOpName)) {
			contextId = IdGenerator.createRandomId();
			requestCounter = 1;
			tokenSent = false;
		}
		try {
			JSONObject jsonObj = new JSONObject();

			// Pairs are copied only when both arrays have the same length, otherwise the body
			// stays empty; a null array throws and is caught below.
			if (keys.length == values.length)
				for (int i = 0; i < keys.length; i++) {
					jsonObj.put(keys[i], values[i]);
				}
			// When resultCode is zero, login-feedback events for the listed op types get
			// placeholder token text.
			if (jsonObj.optInt("resultCode", -1) == 0) {
				if ((autoLoginType.equals(op)) && (loginFeedBackOp.equals(tmpOpName)) && (tokenSent)) {
					jsonObj.put("token", "pwd autologin 没有token");
				}
				if (((pwdLoginType.equals(op))
						|| (eCardLoginType.equals(op)) || (eKeyLoginType.equals(op)))
						&& (loginFeedBackOp.equals(tmpOpName))) {
					jsonObj.put("token", "pwdlogin 没有token");
				}
			}

			// The report runs on its own thread so the caller does not wait for it.
			new Thread(new DeferredReport(op, tmpOpName, jsonObj)).start();
		} catch (Exception e) {
			Logger.errorWithThrowable("AutoTestSender", "e", e);
		}
	}
}
