package com.quararex.config.common;

import com.quararex.config.SdkConfig;

/**
 * 错误码对应的提示信息
 * 
 */
public final class ErrorMessages {

	/** 返回错误码的提示信息，未知错误码返回null */
	public static String getMessage(int code) {
		return (String) SdkConfig.errorMessages.get(Integer.valueOf(code));
	}
}
