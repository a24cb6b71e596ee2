/*
 * Adds 10 for each character found in the symbols string and stops after the second, so the result
 * is 0, 10 or 20. For example, "a!b@c#" gives 20; spaces and non-ASCII punctuation are not
 * counted.
 */
package com.elnerel.spm.strength.rule;

/**
 * 符号规则,每有一个符号加 10 分,满分 20 分
 * 
 */
public final class SymbolRule implements PasswordRule {
	private static String symbols = "`~!@#$%^&*()-_=+\\|[{]};:'\",<.>/?";

	public final int score(String pwd) {
		char[] chars = pwd.toCharArray();
		int score = 0;
		int count = 0;
		for (char c : chars) {
			if (count >= 2) {
				break;
			}
			if (symbols.indexOf(String.valueOf(c)) >= 0) {
				score += 10;
				count++;
			}
		}
		return score;
	}

}
