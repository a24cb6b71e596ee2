/*
 * Enumerates business transaction types, each with a string code identical to its constant name, a
 * display label and an integer category from 0 to 3. Constants are grouped by kind, and members of
 * a group usually, but not always, share a category. Only the code is exposed, through getCode.
 */
package com.elnerel.spm.enums;

/**
 * 业务类型
 */
public enum BusinessType {
	DEPOSIT_QIANBAO("DEPOSIT_QIANBAO", "充钱包", 2), //充钱包
	DEPOSIT_QIANBAO_BY_NETBANK("DEPOSIT_QIANBAO_BY_NETBANK", "网银充钱包", 2), //网银充钱包
	DEPOSIT_QIANBAO_BY_CARD("DEPOSIT_QIANBAO_BY_CARD", "手机卡充钱包", 2),//手机卡充钱包 
	DEPOSIT_QIANBAO_BY_STFCARD("DEPOSIT_QIANBAO_BY_STFCARD", "示例付卡充钱包", 2),

	DEPOSIT_PHONE("DEPOSIT_PHONE", "充话费", 3), //充话费
	DEPOSIT_PHONE_BY_NETBANK("DEPOSIT_PHONE_BY_NETBANK", "网银充话费", 3), //网银充话费
	DEPOSIT_PHONE_CARD("DEPOSIT_PHONE_CARD", "手机卡充话费", 3), //手机卡充话费
	DEPOSIT_PHONE_SFT_CARD("DEPOSIT_PHONE_SFT_CARD", "示例付卡充话费", 3),

	DEPOSIT_PHONE_BY_QIANBAO("DEPOSIT_PHONE_BY_QIANBAO", "钱包充话费", 1), //钱包充话费
	DEPOSIT_COUPON_BY_QIANBAO("DEPOSIT_COUPON_BY_QIANBAO", "钱包充点劵", 1), //钱包充点劵
	DEPOSIT_COUPON_BY_CARD("DEPOSIT_COUPON_BY_CARD", "手机卡充点劵", 3), //手机卡充点劵
	DEPOSIT_COUPON("DEPOSIT_COUPON", "充点劵", 3), //充点劵

	PURCHASE_MINISHUA("PURCHASE_MINISHUA", "购买迷你刷", 3), // 购买迷你刷
	
	PAY_FOR_SDM("PAY_FOR_SDM", "支付水电煤生活费", 1), //支付水电煤生活费 
	PAY_FOR_SDM_WATER("PAY_FOR_SDM_WATER", "支付水电煤生活费-水费", 1), //支付水电煤生活费-水费
	PAY_FOR_SDM_ELECTRIC("PAY_FOR_SDM_ELECTRIC", "支付水电煤生活费-电费", 1), //支付水电煤生活费-电费
	PAY_FOR_SDM_GAS("PAY_FOR_SDM_GAS", "支付水电煤生活费-燃气费", 1),//支付水电煤生活费-燃气费 
	PAY_FOR_SDM_TEL("PAY_FOR_SDM_TEL", "支付水电煤生活费-固话/宽带费", 1), //支付水电煤生活费-固话/宽带费 
	PAY_FOR_SDM_TV("PAY_FOR_SDM_TV", "支付水电煤生活费-有线电视费", 1), //支付水电煤生活费-有线电视费 
	PAY_FOR_SDM_MOBILE("PAY_FOR_SDM_MOBILE", "支付水电煤生活费-手机账单费", 1), //支付水电煤生活费-手机账单费

	/**
	 * Within the transfer group the category differs for each member: 3, 1 and 2.
	 */
	TRANS_ACCOUNT("TRANS_ACCOUNT", "转账", 3), //转账
	TRANS_ACCOUNT_IN("TRANS_ACCOUNT_IN", "转账入款款", 1), //转账入款款
	TRANS_ACCOUNT_OUT("TRANS_ACCOUNT_OUT", "转账出款", 2), //转账出款

	/**
	 * CREDIT_REPAY is the only constant with category 0.
	 */
	CREDIT_REPAY("CREDIT_REPAY", "信用卡还款", 0), //信用卡还款
	PAYMENT_WEB_ORDER("PAYMENT_WEB_ORDER", "支付WEB订单", 1);

	/**
	 * Equal to name() for every constant, so valueOf(getCode()) returns the same constant.
	 */
	private final String code;

	public String getCode() {
		return code;
	}

	private final String label;

	private final int category;

	BusinessType(String code, String label, int category) {
		this.code = code;
		this.label = label;
		this.category = category;
	}
}
