/*
 * Carries an account's balance figures as a value object. Every amount is held as a String exactly
 * as it was set, so callers must parse it before doing arithmetic and should expect null for any
 * field never set.
 */
package com.elnerel.spm.model;

import com.elnerel.spm.vo.PlaceholderVO;

public final class BalanceInfo extends PlaceholderVO {

	private static final long serialVersionUID = 617857962174218438L;
	
	private String account;
	private String availableBalance;
	private String balance;
	private String frozenbalance;//冻结余额
	
	public final String getAccount() {
		return account;
	}
	public final String getAvailableBalance() {
		return availableBalance;
	}
	public final String getBalance() {
		return balance;
	}
	public final String getFrozenbalance() {
		return frozenbalance;
	}
	public final void setAccount(String account) {
		this.account = account;
	}
	public final void setAvailableBalance(String availableBalance) {
		this.availableBalance = availableBalance;
	}
	public final void setBalance(String balance) {
		this.balance = balance;
	}
	public final void setFrozenbalance(String frozenbalance) {
		this.frozenbalance = frozenbalance;
	}

	
}
