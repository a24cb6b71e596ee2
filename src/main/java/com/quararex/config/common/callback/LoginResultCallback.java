package com.quararex.config.common.callback;

/**
 * 登录任务结果回调
 * 
 * 返回码为0表示成功，ticket为登录得到的票据
 * 
 */
public interface LoginResultCallback {

	void onLoginResult(int code, String message, String ticket);
}
