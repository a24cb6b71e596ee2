package com.elnerel.spm.activity.common;

// 卡号与卡值
public final class CardInfo {
	private String cardNum;
	private String cardValue;

	public final String getCardNum() {
		return this.cardNum;
	}

	public final void setCardNum(String paramString) {
		this.cardNum = paramString;
	}

	public final String getCardValue() {
		return this.cardValue;
	}

	public final void setCardValue(String paramString) {
		this.cardValue = paramString;
	}
}
