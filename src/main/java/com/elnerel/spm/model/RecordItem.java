package com.elnerel.spm.model;

/**
 * 交易记录列表的一行
 */
public final class RecordItem {

	private String amount;
	private String name;
	private String time;
	private String status;
	private String tradeId;

	public final String getAmount() {
		return amount;
	}

	public final void setAmount(String amount) {
		this.amount = amount;
	}

	/** 交易名称（描述或业务类型） */
	public final String getName() {
		return name;
	}

	public final void setDescription(String description) {
		this.name = description;
	}

	public final void setBizCode(String bizCode) {
		this.name = bizCode;
	}

	public final String getTime() {
		return time;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final void setAccountTime(String accountTime) {
		this.time = accountTime;
	}

	public final String getStatus() {
		return status;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	/** 交易流水号 */
	public final String getTradeId() {
		return tradeId;
	}

	public final void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	public final void setNumber(String number) {
		this.tradeId = number;
	}
}
