/*
 * The recharge order that the screens in this package pass around under the application key
 * "recharge_wallet_order_key". HomeSubmitListener sets the account, user and member ids together
 * from one target account. OldHomeSubmitListener sets only the account and user ids. Later steps
 * add the amount, the real name and the position-based tag, and the confirm dialogs read the payee
 * and amount. Every field is a plain string, and null until set.
 */
package com.elnerel.spm.activity.rechargeWallet;

import com.elnerel.spm.vo.BaseVO;

public final class RechargeOrderVo extends BaseVO {

    public final String getAccountId() {
        return accountId;
    }

    public final void setAccountId(String s) {
        accountId = s;
    }

    public final String getAmount() {
        return amount;
    }

    public final void setAmount(String s) {
        amount = s;
    }

    public final String getPayee() {
        return payee;
    }

    public final void setPayee(String s) {
        payee = s;
    }

    public final String getRecordKey() {
        return recordKey;
    }

    public final void setRecordKey(String s) {
        recordKey = s;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String s) {
        userId = s;
    }

    /**
     * Compared with the account list's "trueName", ignoring case, and checked only when it is not
     * blank.
     */
    public final String getTrueName() {
		return trueName;
	}

	public final void setTrueName(String trueName) {
		this.trueName = trueName;
	}

    public final String getMemberId() {
		return memberId;
	}

	public final void setMemberId(String memberId) {
		this.memberId = memberId;
	}

    /**
     * Set by AccountItemClickListener to "SDO" for the first listed account and to "SFT" for any
     * other.
     */
    public final String getExtraInfo() {
		return extraInfo;
	}

	public final void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	/**
	 * Compared with the signed-in account to choose which inactive-account message is shown.
	 */
	private String accountId;
    /**
     * Kept as text, as typed or as listed, and formatted with AmountFormatter for display.
     */
    private String amount;
    private String payee;
    private String recordKey;
    private String userId;
    private String trueName;    
    private String extraInfo;    
    private String memberId;    
    
}
