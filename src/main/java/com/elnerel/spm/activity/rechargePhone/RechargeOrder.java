/*
 * Carries one phone recharge between screens as strings. NextClickListener sets phone and amount,
 * and Deposit2PhoneConfirmActivity adds payType and channelName from its intent and disAmount from
 * the depositCheck reply. The confirm dialog and the submit read them back.
 */
package com.elnerel.spm.activity.rechargePhone;

import java.io.Serializable;

public final class RechargeOrder implements Serializable {

    private String phone;
    private String amount;
    /**
     * Stays null until the depositCheck reply is applied.
     */
    private String disAmount;
    private String payType;
    private String channelName;

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String s) {
        phone = s;
    }

    public final String getAmount() {
        return amount;
    }

    public final void setAmount(String s) {
        amount = s;
    }

    public final String getDisAmount() {
        return disAmount;
    }

    public final void setDisAmount(String s) {
        disAmount = s;
    }

    public final String getPayType() {
        return payType;
    }

    public final void setPayType(String s) {
        payType = s;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final void setChannelName(String s) {
        channelName = s;
    }
}
