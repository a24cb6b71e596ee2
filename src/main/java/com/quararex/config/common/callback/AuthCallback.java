package com.quararex.config.common.callback;

/**
 * 登录结果回调
 * 
 * 返回码为0表示成功，sessionId为登录得到的会话标识
 * 
 */
public interface AuthCallback {

	void onCallBack(int code, String message, String extra, String sessionId);
}
