package com.quararex.config;

import android.content.Context;

import java.util.UUID;

/**
 * 生成上行短信登录用的uuid（32位，不含"-"）
 * 
 */
final public class UuidGenerator {

	public static String create(Context context) {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
