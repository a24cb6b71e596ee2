/*
 * Scores by character count: under 6 gives 0, exactly 6 gives 5, 7 to 9 give 10, and 10 or more
 * give 25. For example, 8 characters give 10.
 */
package com.elnerel.spm.strength.rule;

/**
 * 长度规则 <br/>
 * 6 位: 5 <br/>
 * 7-9 位:10 <br/>
 * 10 位以上:25
 * 
 */
public final class LengthRule implements PasswordRule {

	public final int score(String pwd) {
		int len = pwd.length();
		if (len == 6) {
			return 5;
		} else if (len >= 7 && len < 10) {
			return 10;
		} else if (len >= 10) {
			return 25;
		} else {
			return 0;
		}
	}

}
