/*
 * Holds the data of one card-exchange transaction as it moves through the business flow: the
 * amount, two fee values, matching sets of account, bank, card and expiry fields for the source
 * and target cards, source track values and a phone number. Every value is kept as a String, and
 * the class only stores and returns values, with no parsing, validation or formatting. Each field
 * is null until its setter runs, and setters store their argument as given, so null or empty
 * values pass through unchanged.
 */
package com.elnerel.spm.activity.ctc;

import com.elnerel.spm.vo.BaseVO;

/**
 * 用于记录交易的整个业务流程信息，是卡交换业务的业务VO
 */
public final class CtcTransactionInfo extends BaseVO {

    /**
     * Kept as text, so any arithmetic or currency formatting is left to the code that reads it.
     */
    private String amount;

    /**
     * bankFee and sftFee are stored separately, and nothing here adds either of them to amount.
     */
    private String bankFee;

    private String fromAccountName;

    private String fromBankCode;

    private String fromBankName;

    private String fromBankNumber;

    /**
     * fromCardNo, fromCardNoMark and fromCardNoUes are independent fields with no link kept
     * between them, so setting one leaves the other two as they were.
     */
    private String fromCardNo;

    private String fromCardNoMark;

    private String fromCardNoUes;

    private String fromCardType;

    private String fromExpireDate;

    /**
     * Track values exist only for the source card; the target side has no matching fields.
     */
    private String fromTrack2;

    private String fromTrack3;

    /**
     * Stored as given; the class never checks its format or whether it is present.
     */
    private String sendPhone;

    private String sftFee;

    /**
     * The to-side fields mirror the from-side fields one for one, except for the track values, so
     * both cards can be handled in parallel.
     */
    private String toAccountName;

    private String toBankCode;

    private String toBankName;

    private String toBankNumber;

    private String toCardNo;

    private String toCardNoMark;

    private String toCardNoUes;

    private String toCardType;

    private String toExpireDate;

    /**
     * Each getter returns the stored reference directly, so reading a value before its setter has
     * run gives null.
     */
    public final String getAmount() {
        return this.amount;
    }

    public final String getBankFee() {
        return this.bankFee;
    }

    public final String getFromAccountName() {
        return this.fromAccountName;
    }

    public final String getFromBankCode() {
        return this.fromBankCode;
    }

    public final String getFromBankName() {
        return this.fromBankName;
    }

    public final String getFromBankNumber() {
        return this.fromBankNumber;
    }

    public final String getFromCardNo() {
        return this.fromCardNo;
    }

    public final String getFromCardNoMark() {
        return this.fromCardNoMark;
    }

    public final String getFromCardNoUes() {
        return this.fromCardNoUes;
    }

    public final String getFromCardType() {
        return this.fromCardType;
    }

    public final String getFromExpireDate() {
        return this.fromExpireDate;
    }

    public final String getFromTrack2() {
        return this.fromTrack2;
    }

    public final String getFromTrack3() {
        return this.fromTrack3;
    }

    public final String getSendPhone() {
        return this.sendPhone;
    }

    public final String getSftFee() {
        return this.sftFee;
    }

    public final String getToAccountName() {
        return this.toAccountName;
    }

    public final String getToBankCode() {
        return this.toBankCode;
    }

    public final String getToBankName() {
        return this.toBankName;
    }

    public final String getToBankNumber() {
        return this.toBankNumber;
    }

    public final String getToCardNo() {
        return this.toCardNo;
    }

    public final String getToCardNoMark() {
        return this.toCardNoMark;
    }

    public final String getToCardNoUes() {
        return this.toCardNoUes;
    }

    public final String getToCardType() {
        return this.toCardType;
    }

    public final String getToExpireDate() {
        return this.toExpireDate;
    }

    /**
     * Each setter overwrites the earlier value without checks, so when a setter is called twice
     * only the last argument is kept.
     */
    public final void setAmount(final String amount) {
        this.amount = amount;
    }

    public final void setBankFee(final String bankFee) {
        this.bankFee = bankFee;
    }

    public final void setFromAccountName(final String fromAccountName) {
        this.fromAccountName = fromAccountName;
    }

    public final void setFromBankCode(final String fromBankCode) {
        this.fromBankCode = fromBankCode;
    }

    public final void setFromBankName(final String fromBankName) {
        this.fromBankName = fromBankName;
    }

    public final void setFromBankNumber(final String fromBankNumber) {
        this.fromBankNumber = fromBankNumber;
    }

    public final void setFromCardNo(final String fromCardNo) {
        this.fromCardNo = fromCardNo;
    }

    public final void setFromCardNoMark(final String fromCardNoMark) {
        this.fromCardNoMark = fromCardNoMark;
    }

    public final void setFromCardNoUes(final String fromCardNoUes) {
        this.fromCardNoUes = fromCardNoUes;
    }

    public final void setFromCardType(final String fromCardType) {
        this.fromCardType = fromCardType;
    }

    public final void setFromExpireDate(final String fromExpireDate) {
        this.fromExpireDate = fromExpireDate;
    }

    public final void setFromTrack2(final String fromTrack2) {
        this.fromTrack2 = fromTrack2;
    }

    public final void setFromTrack3(final String fromTrack3) {
        this.fromTrack3 = fromTrack3;
    }

    public final void setSendPhone(final String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public final void setSftFee(final String sftFee) {
        this.sftFee = sftFee;
    }

    public final void setToAccountName(final String toAccountName) {
        this.toAccountName = toAccountName;
    }

    public final void setToBankCode(final String toBankCode) {
        this.toBankCode = toBankCode;
    }

    public final void setToBankName(final String toBankName) {
        this.toBankName = toBankName;
    }

    public final void setToBankNumber(final String toBankNumber) {
        this.toBankNumber = toBankNumber;
    }

    public final void setToCardNo(final String toCardNo) {
        this.toCardNo = toCardNo;
    }

    public final void setToCardNoMark(final String toCardNoMark) {
        this.toCardNoMark = toCardNoMark;
    }

    public final void setToCardNoUes(final String toCardNoUes) {
        this.toCardNoUes = toCardNoUes;
    }

    public final void setToCardType(final String toCardType) {
        this.toCardType = toCardType;
    }

    public final void setToExpireDate(final String toExpireDate) {
        this.toExpireDate = toExpireDate;
    }

}
