package com.elnerel.spm.strength.rule;

/**
 * 密码规则
 * 
 */
public interface PasswordRule {

	/**
	 * 返回密码加分
	 * 
	 * @param pwd
	 *            密码
	 * @return 对于该规则的加分
	 */
	public abstract int score(String pwd);

}
