/*
 * Posts the login message screen and the phone-number dialog onto LoginProgress.uiHandler, so
 * callers on any thread have them run on that handler's thread. Also builds the array of country
 * display names that the dialog's spinner can list.
 */
package com.quararex.config;

import android.content.Context;

import com.quararex.config.common.callback.AuthCallback;

/**
 * 手机认证服务类
 * 
 */
public final class LoginService {

	/**
	 * 在主线程中显示提示界面
	 * @param callback: 回调接口
	 * @param message: 提示信息
	 */
	public static void postMessage(Context context, AuthCallback callback,
			String message) {
		LoginProgress.uiHandler.post(new MobileLoginUi(context, callback,
				message));
	}
	
	/**
	 * 提示输入手机号码对话框
	 */
	public static void postDialog(AuthCallback callback, boolean showCountryCode,
			Context context, boolean hasCallback, String data1, String data2) {
		LoginProgress.uiHandler.post(new PhoneNumberDialog(context, showCountryCode, data1, callback, data2, hasCallback));
	}

	/**
	 * 获取国家列表
	 * 
	 */
	public static final String[] getCountryNames(Context context) {
		// getCountryList re-reads and re-parses config on each call, and this loop calls it once
		// more for every index.
		int size = LoginConfig.getCountryList(context).size();
		String[] names = new String[size];
		for (int i = 0; i < size; i++) {
			KeyValuePair temp = (KeyValuePair) LoginConfig
					.getCountryList(context).get(i);
			if (temp != null) {
				if (StringUtils.isNotBlank(temp.getValue())) {
					// A null pair or blank name leaves a null slot in the array; the array keeps
					// the full list size.
					names[i] = temp.getValue();
				}
			}
		}
		return names;
	}
}
