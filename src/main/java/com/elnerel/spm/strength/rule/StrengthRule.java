/*
 * Awards a bonus for mixed character classes, using its own CaseRule, NumberRule and SymbolRule
 * instances. It gives 5 for both cases with a symbol and a positive number score. It gives 3 for a
 * single case with a symbol and a number, 2 for a single case and a number with no symbol, and
 * otherwise 0.
 */
package com.elnerel.spm.strength.rule;

/**
 * 组合规则 <br/>
 * 大写和小写字母、数字、符号都有:5分 <br/>
 * 只有一种大小写字母、数字、符号:3分 <br/>
 * 只有一种大小写字母、数字,无符号:2分
 * 
 */
public final class StrengthRule implements PasswordRule {

	private static PasswordRule caseRule = new CaseRule();

	private static PasswordRule numberRule = new NumberRule();

	private static PasswordRule symbolRule = new SymbolRule();

	public final int score(String pwd) {
		// Each branch re-runs the rules. Both cases without a symbol end at 0, because the later
		// branches need a case score of exactly 15.
		if (caseRule.score(pwd) == 25 && symbolRule.score(pwd) > 0
				&& numberRule.score(pwd) > 0) {
			return 5;
		} else if (caseRule.score(pwd) == 15 && symbolRule.score(pwd) > 0
				&& numberRule.score(pwd) > 0) {
			return 3;
		} else if (caseRule.score(pwd) == 15 && symbolRule.score(pwd) == 0
				&& numberRule.score(pwd) > 0) {
			return 2;
		} else {
			return 0;
		}
	}

}
