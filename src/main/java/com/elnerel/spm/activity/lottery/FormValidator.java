/*
 * Static regular-expression checks for form input; each check compiles its pattern on every call
 * and needs the whole input to match.
 */
package com.elnerel.spm.activity.lottery;

import java.util.regex.Pattern;

public final class FormValidator {
	public static boolean isMobileNumber(String number) {
		// Accepts exactly 11 digits starting with 1: "10000000000" passes, while a 10-digit string
		// or one starting with 2 fails.
		return matches2("^1\\d{10}$", number);
	}

	private static boolean matches2(String pattern, String input) {
		return Pattern.compile(pattern).matcher(input).matches();
	}

	public static boolean isIdCardNumber(String idCard) {
		// \w also admits letters and underscore, so any 15 or 18 word characters pass, and 16
		// fail.
		return matches2("(^\\w{18}$)|(^\\w{15}$)", idCard);
	}
}
