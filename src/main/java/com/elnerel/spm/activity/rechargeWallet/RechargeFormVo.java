/*
 * Holds a recharge amount and its fee, both as strings.
 */
package com.elnerel.spm.activity.rechargeWallet;

import com.elnerel.spm.vo.PlaceholderVO;

public final class RechargeFormVo extends PlaceholderVO {

    public final String getAmount() {
        return amount;
    }

    public final String getFee() {
        return fee;
    }

    public final void setAmount(String s) {
        amount = s;
    }

    public final void setFee(String s) {
        fee = s;
    }

    /**
     * Fixed version id used by Java serialization of this form object.
     */
    private static final long serialVersionUID = 7662123409814760404L;
    private String amount;
    private String fee;
}
