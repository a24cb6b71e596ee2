/*
 * Adds up the scores of the five rules in the static list, in registration order, for one
 * password. maxScore is a fixed constant of 31.
 */
package com.elnerel.spm.strength.rule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 密码打分主模块<br/>
 * 满分31
 */
public final class PasswordScorer {

	private static List rules = new ArrayList();
	public static int maxScore = 5 + 6 + 10 + 10;

	static {
		rules.add(new CaseRule());
		rules.add(new LengthRule());
		rules.add(new NumberRule());
		rules.add(new SymbolRule());
		rules.add(new StrengthRule());
	}

	/**
	 * For example, "abcdef" gets 15 from CaseRule and 5 from LengthRule, plus whatever the number,
	 * symbol and combination rules add. A null password throws in the first rule.
	 */
	public static int score(String pwd) {
		int score = 0;
		Iterator it = rules.iterator();
		while (it.hasNext()) {
			PasswordRule rule = (PasswordRule) it.next();
			score += rule.score(pwd);
		}
		return score;
	}
}
