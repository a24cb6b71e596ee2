/*
 * Balance-payment channel entry. Its startLogin does not open the target screen itself: it runs
 * the login flow toward the target class with a bundle holding channelCode and channelName, the
 * keys Deposit2PhoneConfirmActivity reads from its intent.
 */
package com.elnerel.spm.activity.rechargePhone;

import android.content.Context;
import android.os.Bundle;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.adapter.ChannelAction;

/**
 * 余额支付渠道
 *
 */
public final class BalancePayItem extends ChannelAction {

    /**
     * 进入登录流程，携带渠道信息
     */
    @Override
    public final void startLogin(Context context) {
        // The cast fails unless the context is a BaseSpmActivity.
        BaseSpmActivity activity = (BaseSpmActivity) context;
        LoginFlow loginFlow = new LoginFlow(activity);
        
        Bundle bundle = new Bundle();
        bundle.putString("channelCode", this.getCode());
        bundle.putString("channelName", this.getName());
        
        loginFlow.startLoginActivity(getTargetClass().getName(), true,bundle);

    }

}
