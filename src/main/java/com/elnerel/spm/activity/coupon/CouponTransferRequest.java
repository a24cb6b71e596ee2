/*
 * Plain bean that carries one coupon transfer between screens as an intent extra under
 * KEY_S_COMMON_REQUEST, with private fields, final getters and setters, and no checks or derived
 * values. The confirm screen reads it to fill its views and choose its inputs, then passes the
 * same object to the result screen.
 */
package com.elnerel.spm.activity.coupon;

import com.elnerel.spm.vo.BaseVO;

public final class CouponTransferRequest extends BaseVO {

	private String fromUser;

	private String toUser;

	/**
	 * Coupon counts are ints, and the confirm screen shows amount plus fee as the total, e.g. 100
	 * + 2 = 102.
	 */
	private int amount;

	private int fee;

	private int quoTa;

	private int balance;

	private String userType;

	/**
	 * 剩余点券
	 */
	private int remain;

	/**
	 * The confirm screen compares this with High and Medium ignoring case; any other value, null
	 * included, is treated as the low rank.
	 */
	private String securityRank;

	private int transferRemain;

	private double feeRate;

	private String secuSerialNum;

	/**
	 * For ECard types this holds three card labels joined by |; otherwise it is shown as the label
	 * beside the mibao or a8 input.
	 */
	private String secuKey;

	/**
	 * Shown on the confirm screen only after AmountFormatter.maskPhone.
	 */
	private String bindPhone;

	/**
	 * Matched by substring, so a type containing more than one of A6, A8 and ECard takes the first
	 * in that order.
	 */
	private String secuType;

	private String secuValue;

	private String toUserPtid;

	/**
	 * When non-blank, shown masked on the confirm screen and unmasked on the result screen, each
	 * time followed by toUser in parentheses.
	 */
	private String toUserRealName;

	/**
	 * Searched for the substrings PayPassword, PhoneCode and EKey to pick the visible inputs and
	 * to decide whether a blank password blocks submit.
	 */
	private String inputInfo;

	public final int getAmount() {
		return amount;
	}

	public final int getBalance() {
		return balance;
	}

	public final String getBindPhone() {
		return bindPhone;
	}

	public final int getFee() {
		return fee;
	}

	public final double getFeeRate() {
		return feeRate;
	}

	public final String getFromUser() {
		return fromUser;
	}

	public final String getInputInfo() {
		return inputInfo;
	}

	public final int getQuoTa() {
		return quoTa;
	}

	public final int getRemain() {
		return remain;
	}

	public final String getSecuKey() {
		return secuKey;
	}

	public final String getSecuSerialNum() {
		return secuSerialNum;
	}

	public final String getSecuType() {
		return secuType;
	}

	public final String getSecuValue() {
		return secuValue;
	}

	public final String getSecurityRank() {
		return securityRank;
	}

	public final String getToUser() {
		return toUser;
	}

	public final String getToUserPtid() {
		return toUserPtid;
	}

	public final String getToUserRealName() {
		return toUserRealName;
	}

	public final int getTransferRemain() {
		return transferRemain;
	}

	public final String getUserType() {
		return userType;
	}

	public final void setAmount(int amount) {
		this.amount = amount;
	}

	public final void setBalance(int balance) {
		this.balance = balance;
	}

	public final void setBindPhone(String bindPhone) {
		this.bindPhone = bindPhone;
	}

	public final void setFee(int fee) {
		this.fee = fee;
	}

	public final void setFeeRate(double feeRate) {
		this.feeRate = feeRate;
	}

	public final void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}

	public final void setInputInfo(String inputInfo) {
		this.inputInfo = inputInfo;
	}

	public final void setQuoTa(int quoTa) {
		this.quoTa = quoTa;
	}

	public final void setRemain(int remain) {
		this.remain = remain;
	}

	public final void setSecuKey(String secuKey) {
		this.secuKey = secuKey;
	}

	public final void setSecuSerialNum(String secuSerialNum) {
		this.secuSerialNum = secuSerialNum;
	}

	public final void setSecuType(String secuType) {
		this.secuType = secuType;
	}

	public final void setSecuValue(String secuValue) {
		this.secuValue = secuValue;
	}

	public final void setSecurityRank(String securityRank) {
		this.securityRank = securityRank;
	}

	public final void setToUser(String toUser) {
		this.toUser = toUser;
	}

	public final void setToUserPtid(String toUserPtid) {
		this.toUserPtid = toUserPtid;
	}

	public final void setToUserRealName(String toUserRealName) {
		this.toUserRealName = toUserRealName;
	}

	public final void setTransferRemain(int transferRemain) {
		this.transferRemain = transferRemain;
	}

	public final void setUserType(String userType) {
		this.userType = userType;
	}
}
