package com.elnerel.spm.strength.rule;

/**
 * 数字规则,每有一个数字加 10 分,满分 20 分
 * 
 */
public final class NumberRule implements PasswordRule {

	public final int score(String pwd) {
		char[] chars = pwd.toCharArray();
		int score = 0;
		int count = 0;
		for (char c : chars) {
			if (count >= 2) {
				break;
			}
			if (Character.isDigit(c)) {
				score += 10;
				count++;
			}
		}
		return score;
	}

}
