package com.quararex.config;

/**
 * 补齐字符串
 * 
 */
final public class StringPadder {

	/** 返回length个"0" */
	public static String createPadding(int length) {
		StringBuilder padding = new StringBuilder();
		for (int i = 0; i < length; i++) {
			padding.append('0');
		}
		return padding.toString();
	}
}
