package com.quararex.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 按正则表达式拆分字符串
 * 
 */
final public class StringSplitter {

	public static List split(String text, String regex) {
		return new ArrayList(Arrays.asList(text.split(regex)));
	}
}
