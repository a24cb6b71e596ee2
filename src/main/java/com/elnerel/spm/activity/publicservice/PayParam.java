/*
 * Carries one payment's details: identifiers, the payer, a preset amount, date strings, and the
 * principal, fee and discount stored as integer cents. getPrincipal, getFee and getTotal convert
 * the cents to whole-unit BigDecimals.
 */
package com.elnerel.spm.activity.publicservice;

import java.io.Serializable;
import java.math.BigDecimal;

public final class PayParam implements Serializable {
	private String userName;
	private String payCode;
	private String orderNo;
	/**
	 * Set separately from the cent fields; nothing here keeps it equal to getTotal.
	 */
	private BigDecimal amount;
	private String payerName;
	
     /** 当前缴费的本金 */
	private int principalCent;
	
     /** 当前缴费的手续费 */
    private int feeCent;
    
    /** 当前缴费的优惠金额 */
    private int discountCent;
    
    /** 用于记录一些辅助信息 */
    private String extra;

    /** 缴费截止日期 */
    private String limitDate;

    /** 账单起始日期 */
    private String startDate;

	public final void setLimitDate(String limitDate) {
		this.limitDate = limitDate;
	}

	public final void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	
    public final BigDecimal getPrincipal() {
		// Dividing by 100 always terminates, so divide never throws; 1050 cents gives 10.5.
		return new BigDecimal(principalCent).divide(new BigDecimal(100));
	}

	public final void setPrincipalCent(int principalCent) {
		this.principalCent = principalCent;
	}

	public final void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public final void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public final BigDecimal getFee() {
		// Same conversion as getPrincipal: 200 cents gives 2.
		return new BigDecimal(feeCent).divide(new BigDecimal(100));
	}

	public final void setDiscountCent(int discountCent) {
		this.discountCent = discountCent;
	}

	public final void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	/**
	 * Principal plus fee only, with discountCent not subtracted; 1050 and 200 cents give 10.5 + 2
	 * = 12.5.
	 */
	public final BigDecimal getTotal() {
		return getPrincipal().add(getFee());
	}

	public final void setFeeCent(int feeCent) {
		this.feeCent = feeCent;
	}

	public final void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	public final String getOrderNo() {
		return orderNo;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final String getPayCode() {
		return payCode;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	public final int getDiscountCent() {
		return discountCent;
	}

	public final int getFeeCent() {
		return feeCent;
	}

	public final BigDecimal getAmount() {
		return amount;
	}

}
