/*
 * Holds a single recharge amount as a string.
 */
package com.elnerel.spm.activity.rechargeWallet;

import com.elnerel.spm.vo.PlaceholderVO;

public final class RechargeAmountVo extends PlaceholderVO {
    public final String getAmount() {
        return amount;
    }

    public final void setAmount(String s) {
        amount = s;
    }

    /**
     * Fixed version id used by Java serialization of this value object.
     */
    private static final long serialVersionUID = 6788415552488391683L;
    private String amount;
}
