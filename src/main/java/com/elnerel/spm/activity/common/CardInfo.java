/*
 * Mutable holder for one card's number and value, both kept as strings and left null until their
 * setters run.
 */
package com.elnerel.spm.activity.common;

// 卡号与卡值
public final class CardInfo {
	private String cardNum;
	private String cardValue;

	public final String getCardNum() {
		return this.cardNum;
	}

	public final void setCardNum(String number) {
		this.cardNum = number;
	}

	public final String getCardValue() {
		return this.cardValue;
	}

	public final void setCardValue(String value) {
		this.cardValue = value;
	}
}
