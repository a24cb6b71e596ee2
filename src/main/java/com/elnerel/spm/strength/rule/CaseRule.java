/*
 * Scores letter case in a password: 25 if it contains both an uppercase and a lowercase ASCII
 * letter, 15 if it has only one kind, and 0 if it has neither.
 */
package com.elnerel.spm.strength.rule;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 大小写规则 <br/>
 * 同时有大写和小写字母:25 <br/>
 * 只有大写或只有小写字母:15 <br/>
 * 
 */
public final class CaseRule implements PasswordRule {
	private static Pattern upperPattern = Pattern.compile("[A-Z]");
	private static Pattern lowerPattern = Pattern.compile("[a-z]");

	public final int score(String pwd) {
		Matcher upperMatcher = upperPattern.matcher(pwd);
		Matcher lowerMatcher = lowerPattern.matcher(pwd);
		int score = 0;
		// Each find() only checks for at least one match anywhere. For example, "abC1" gives 25,
		// "abc1" gives 15 and "1234" gives 0; non-ASCII letters match neither pattern.
		boolean contains_lower = lowerMatcher.find();
		boolean contains_upper = upperMatcher.find();
		if (contains_lower && contains_upper) {
			score = 25;
		} else if ((!contains_lower) && (!contains_upper)) {
			score = 0;
		} else {
			score = 15;
		}
		return score;
	}

}
