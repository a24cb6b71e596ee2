package com.quararex.config;

import android.content.Context;

import com.quararex.config.common.ErrorMessages;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 登录服务器客户端：上行短信登录（轮询、登录）和手机号码验证码登录
 * 
 * 服务器应答 {"resultCode":..,"message":..,"data":..}，resultCode为0表示成功；
 * 成功时data（会话标识等）放在detail里，也作为message返回
 * 
 */
public final class SmsClient {

	/** 上行短信的内容：应用号#uuid */
	public static String buildMessage(Context context, String uuid, boolean bcm) {
		return AppConfig.getAppId() + "#" + uuid;
	}

	/** 把已发出的登录短信（手机号码、内容）交给服务器登录 */
	public static SendResult send(Context context, String phoneNumber, String content) {
		return request(context, "/mobile/smsLogin.shtm", "phone", phoneNumber, "content", content);
	}

	/** 查询uuid的短信是否已到达服务器，-10256304表示尚未到达 */
	public static SendResult pollLogin(Context context, String uuid, String authId, String an,
			boolean retry) {
		return request(context, "/mobile/pollLogin.shtm", "uuid", uuid, "authId", authId, "an", an);
	}

	/** 用已到达的uuid登录，成功时detail为会话标识 */
	public static SendResult login(Context context, String uuid, String password, boolean auto) {
		return request(context, "/mobile/login.shtm", "uuid", uuid);
	}

	/** 请求服务器给手机号码（国家码-号码）发送验证码 */
	public static SendResult sendLoginRequest(Context context, String phoneNumber, String token,
			boolean trial) {
		return request(context, "/mobile/sendCode.shtm", "phone", phoneNumber, "token", token);
	}

	/** 提交验证码登录 */
	public static SendResult sendVerifyCode(Context context, String token, String code,
			boolean retry) {
		return verifyCode(context, token, code, "", retry);
	}

	/** 校验验证码，成功时detail为会话标识 */
	public static SendResult verifyCode(Context context, String token, String code, String extra,
			boolean retry) {
		return request(context, "/mobile/verifyCode.shtm", "token", token, "code", code);
	}

	/** POST参数（名、值交替）到登录服务器的路径 */
	private static SendResult request(Context context, String path, String... params) {
		StringBuilder body = new StringBuilder();
		try {
			for (int i = 0; i + 1 < params.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
			}
			HttpResponse2 resp = HttpRequestUtil.sendRequest(context,
					ServerConfig.hosts[ServerConfig.hostIndex], ServerConfig.baseUrl + path,
					body.toString(), "UTF-8");
			if (!resp.isSuccess()) {
				return new SendResult(resp.getCode() < 0 ? resp.getCode() : -10801003);
			}
			JSONObject json = new JSONObject(resp.getResponse());
			int code = json.getInt("resultCode");
			String data = json.optString("data", "");
			return new SendResult(code, code == 0 ? data
					: json.optString("message", ErrorMessages.getMessage(code)), data);
		} catch (Exception e) {
			Logger.errorWithThrowable("SmsClient", "请求出错: " + path, e);
			return new SendResult(-10801002);
		}
	}
}
