/*
 * Holds the fields of an authentication result as a mutable value object on top of PlaceholderVO:
 * identity strings, card and key details, a mobile number, risk and flag markers, and a result
 * code with its message. Every field is read and written only through its final getter and setter
 * pair. Nothing checks or converts values, so callers get back exactly what was stored, including
 * null.
 */
package com.elnerel.spm.model;

import com.elnerel.spm.vo.PlaceholderVO;

/**
 * Both the class and every accessor are final, so no subclass can add behaviour to reading or
 * writing these fields.
 */
public final class AuthInfo extends PlaceholderVO{

	private String account;
	/**
	 * Boxed, so it stays null until set; unboxing getActive() straight into a boolean then throws
	 * NullPointerException.
	 */
	private Boolean active;
	private String authenticID;
	private String ecardPos;
	private String ecardSerialNum;
	private String ecardType;
	private String ekeyRandomNum;
	private String ekeySerialNum;
	private String ekeyType;
	/**
	 * Boxed like active, so it is null until setFlag is called.
	 */
	private Integer flag;
	/**
	 * Primitive, unlike flag and active, so an unset value reads as 0 rather than null.
	 */
	private int hasRisk;
	private String mobileNum;
	private String ptid;
	/**
	 * resultCode and resultMessage are plain strings; nothing here checks them against a fixed set
	 * of codes.
	 */
	private String resultCode;
	private String resultMessage;
	private String sndaid;
	private String source;
	
	public final String getAccount() {
		return account;
	}
	public final Boolean getActive() {
		return active;
	}
	public final String getAuthenticID() {
		return authenticID;
	}
	public final String getEcardPos() {
		return ecardPos;
	}
	public final String getEcardSerialNum() {
		return ecardSerialNum;
	}
	public final String getEcardType() {
		return ecardType;
	}
	public final String getEkeyRandomNum() {
		return ekeyRandomNum;
	}
	public final String getEkeySerialNum() {
		return ekeySerialNum;
	}
	public final String getEkeyType() {
		return ekeyType;
	}
	public final Integer getFlag() {
		return flag;
	}
	public final int getHasRisk() {
		return hasRisk;
	}
	public final String getMobileNum() {
		return mobileNum;
	}
	public final String getPtid() {
		return ptid;
	}
	public final String getResultCode() {
		return resultCode;
	}
	public final String getResultMessage() {
		return resultMessage;
	}
	public final String getSndaid() {
		return sndaid;
	}
	public final String getSource() {
		return source;
	}
	public final void setAccount(String account) {
		this.account = account;
	}
	public final void setActive(Boolean active) {
		this.active = active;
	}
	public final void setAuthenticID(String authenticID) {
		this.authenticID = authenticID;
	}
	public final void setEcardPos(String ecardPos) {
		this.ecardPos = ecardPos;
	}
	public final void setEcardSerialNum(String ecardSerialNum) {
		this.ecardSerialNum = ecardSerialNum;
	}
	public final void setEcardType(String ecardType) {
		this.ecardType = ecardType;
	}
	public final void setEkeyRandomNum(String ekeyRandomNum) {
		this.ekeyRandomNum = ekeyRandomNum;
	}
	public final void setEkeySerialNum(String ekeySerialNum) {
		this.ekeySerialNum = ekeySerialNum;
	}
	public final void setEkeyType(String ekeyType) {
		this.ekeyType = ekeyType;
	}
	public final void setFlag(Integer flag) {
		this.flag = flag;
	}
	public final void setHasRisk(int hasRisk) {
		this.hasRisk = hasRisk;
	}
	public final void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}
	public final void setPtid(String ptid) {
		this.ptid = ptid;
	}
	public final void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public final void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
	public final void setSndaid(String sndaid) {
		this.sndaid = sndaid;
	}
	public final void setSource(String source) {
		this.source = source;
	}
	
}
