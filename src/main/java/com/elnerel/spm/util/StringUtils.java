package com.elnerel.spm.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public final class StringUtils {
	public static final String[] EMPTY_ARRAY = new String[0];

	/**
	 * 填补字符串
	 *
	 * @param text
	 * @param word
	 * @return String
	 */
	public static String padToLength(String text, String word) {
		String result = text;
		if (text == null) {
		} else {
			if (word.length() == 0) {
				word = " ";
			}
			int padLen = word.getBytes().length;
			int strLen = text.getBytes().length;
			//固定24字节
			if (24 - strLen > 0) {
				if (24 - strLen == padLen) {
					result = text.concat(word);
				} else {
					result = text.concat(padBytes(word, 24 - strLen));
				}
			}
		}
		return result;
	}

	private static String padBytes(String word, int count) {
		StringBuilder sb = new StringBuilder();
		int bytes = 0;
		for (int i = 0; ; i = (i + 1) % word.length()) {
			int n = String.valueOf(word.charAt(i)).getBytes().length;
			if (bytes + n > count) {
				break;
			}
			sb.append(word.charAt(i));
			bytes += n;
		}
		return sb.toString();
	}

	//Empty checks
	//-----------------------------------------------------------------------
	/**
	 * 判断 字符串为 null 或者 ""
	 *
	 * @param string 字符串
	 * @return 如果变量的方式的为null或""，就会返回true
	 */
	public static boolean isEmpty(String string) {
		return string == null || string.length() == 0;
	}
	/**
	 * 判断 字符串不为 null 或者 ""
	 *
	 * @param string 字符串
	 * @return 如果参数的方式的为null或""，就会返回false
	 */
	public static boolean isNotEmpty(String string) {
		return ((string != null) && (string.length() > 0));
	}
	public static String[] split(String str, String separatorChars) {
		return splitWorker(str, separatorChars, -1, false);
	}


	//Trim checks
	//-----------------------------------------------------------------------
	/**
	 * 判断 字符串为 null, "" 或者全是空格like " "
	 *
	 * @param string The string to check
	 * @return <code>true</code> if the string is whitespace or empty ("")
	 */
	public static boolean isBlank(String string) {
		int strLen;
		if (string == null || (strLen = string.length()) == 0) {
			return true;
		}
		for (int i = 0; i < strLen; i++) {
			if (Character.isWhitespace(string.charAt(i)) == false) {
				return false;
			}
		}
		return true;
	}
	/**
	 * 判断 字符串不为 null, "" 或者全是空格like " "
	 *
	 * @param string 字符串
	 * @return 如果字符串不为空且不全是空白字符，则返回<code>true</code>
	 */
	public static boolean isNotBlank(String string) {
		int strLen;
		if (string == null || (strLen = string.length()) == 0) {
			return false;
		}
		for (int i = 0; i < strLen; i++) {
			if ((Character.isWhitespace(string.charAt(i)) == false)) {
				return true;
			}
		}
		return false;
	}

	//Character checks
	//-----------------------------------------------------------------------
	/**
	 * 判断 字符串 是否只包含字母
	 *
	 * @param string 字符串
	 * @return 如果这个字符串只包含内的字符字母字符，<code>true</code>
	 */
	public static boolean isLetters(String string) {
		if (string == null) {
			return false;
		}
		int sz = string.length();
		for (int i = 0; i < sz; i++) {
			if (Character.isLetter(string.charAt(i)) == false) {
				return false;
			}
		}
		return true;
	}
	/**
	 * 判断 字符串 是否只包含数字
	 *
	 * @param string 字符串
	 * @return 如果这个字符串只包含内的字符数字字符，<code>true</code>
	 */
	public static boolean isDigits(String string) {
		if (string == null) {
			return false;
		}
		int sz = string.length();
		for (int i = 0; i < sz; i++) {
			if (Character.isDigit(string.charAt(i)) == false) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 判断 是否包含中文
	 *
	 * @param string 字符串
	 * @return 如果这个字符串包含中文字符，<code>true</code>
	 */
	public static boolean containsChinese(String string) {
        String reg = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(string);
        return m.find();
	}

	/**
	 * <p>Splits the provided text into an array, separators specified.
	 *  Adjacent separators are treated as one separator.</p>
	 *
	 * <p>A <code>null</code> input String returns <code>null</code>.</p>
	 *
	 *
	 * @param str
	 * @param separatorChars
	 * @return
	 */
	private static String[] splitWorker(String str, String separatorChars, int max, boolean preserveAllTokens) {
		if (str == null) {
			return null;
		}
		int len = str.length();
		if (len == 0) {
			return EMPTY_ARRAY;
		}
		List list = new ArrayList();
		int sizePlus1 = 1;
		int i = 0, start = 0;
		boolean match = false;
		boolean lastMatch = false;
		if (separatorChars.length() == 1) {
			// Optimise 1 character case
			char sep = separatorChars.charAt(0);
			while (i < len) {
				if (str.charAt(i) == sep) {
					if (match || preserveAllTokens) {
						lastMatch = true;
						if (sizePlus1++ == max) {
							i = len;
							lastMatch = false;
						}
						list.add(str.substring(start, i));
						match = false;
					}
					start = ++i;
					continue;
				}
				lastMatch = false;
				match = true;
				i++;
			}
		} else {
			// standard case
			while (i < len) {
				if (separatorChars.indexOf(str.charAt(i)) >= 0) {
					if (match || preserveAllTokens) {
						lastMatch = true;
						if (sizePlus1++ == max) {
							i = len;
							lastMatch = false;
						}
						list.add(str.substring(start, i));
						match = false;
					}
					start = ++i;
					continue;
				}
				lastMatch = false;
				match = true;
				i++;
			}
		}
		if (match || (preserveAllTokens && lastMatch)) {
			list.add(str.substring(start, i));
		}
		return (String[]) list.toArray(new String[list.size()]);
	}

	public static boolean isMobileNumber(String mobileNumber) {
		if (isBlank(mobileNumber)) return false;
		String regex = "^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(mobileNumber);
		return matcher.matches();
	}
}
