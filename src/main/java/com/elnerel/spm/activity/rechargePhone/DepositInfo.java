/*
 * Bean that json2Bean fills from the depositCheck reply; only its disAmount, the amount actually
 * to pay, is read.
 */
package com.elnerel.spm.activity.rechargePhone;

import com.elnerel.spm.vo.BaseVO;

public final class DepositInfo extends BaseVO {
    private static final long serialVersionUID = 2731218509567651128L;

    private String disAmount;

    public final String getDisAmount() {
        return disAmount;
    }

    public final void setDisAmount(String s) {
        disAmount = s;
    }
}
